package com.nordaro.tcfeiren.Utils;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

import com.nordaro.tcfeiren.R;

/**
 * The one loading dialog: createDialog shows a spinner over the given screen, cancel closes it.
 */
public class DialogShow {
    private static Dialog dialog;

    public static void createDialog(Context context) {
        cancel();
        dialog = new Dialog(context, R.style.NoBackgroundDialog);
        dialog.setContentView(new ProgressBar(context));
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void cancel() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
