/*
 * Shows an alert asking whether to stop taking orders, with confirm and cancel buttons. Cancel
 * passes a null listener, so it only dismisses the dialog.
 */
package com.nordaro.tcfeiren.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

/**
 * Asks the rider to confirm stopping work; only the confirm button reaches the listener.
 */
public class QsExitDilaogFragment extends DialogFragment {

    OnCancelWorkListener onCancelWorkListener;

    public interface OnCancelWorkListener {
        void onCancelWork();
    }

    /**
     * Set this before the dialog can be confirmed, because the confirm handler calls the listener
     * directly.
     */
    public void setOnCancelWorkListener(OnCancelWorkListener onCancelWorkListener) {
        this.onCancelWorkListener = onCancelWorkListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog is built from getActivity(), so onCreateDialog runs only while the fragment
        // is attached to an activity.
        return new AlertDialog.Builder(getActivity())
                .setMessage("确定停止接单吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onCancelWorkListener.onCancelWork();
                    }
                })
                .setNegativeButton("取消", null)
                .create();
    }
}
