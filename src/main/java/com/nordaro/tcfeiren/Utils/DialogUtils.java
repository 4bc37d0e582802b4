/*
 * Each instance builds one Dialog in the NoBackgroundDialog style. The caller supplies the content
 * with setView and wires its own confirm and cancel views to the DialogSure and DialogCancel
 * callbacks. show and disimiss open and close the dialog.
 */
package com.nordaro.tcfeiren.Utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.nordaro.tcfeiren.R;

/**
 * A dialog around a caller's view, whose sure and cancel views call back.
 */
public class DialogUtils {
    private Dialog dialog;

    public DialogUtils(Context context) {
        dialog = new Dialog(context, R.style.NoBackgroundDialog);
    }

    public void setView(View view) {
        dialog.setContentView(view);
    }

    /**
     * A click only calls onSure; the dialog stays open unless the callback calls disimiss.
     */
    public void setCustomSure(View view, final DialogSure dialogSure) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSure.onSure();
            }
        });
    }

    /**
     * Replaces any click listener the view already had, as setCustomSure does too.
     */
    public void setCustomCancel(View view, final DialogCancel dialogCancel) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogCancel.onCancel();
            }
        });
    }

    public void show() {
        dialog.show();
    }

    public void disimiss() {
        dialog.dismiss();
    }

    public interface DialogSure {
        void onSure();
    }

    public interface DialogCancel {
        void onCancel();
    }
}
