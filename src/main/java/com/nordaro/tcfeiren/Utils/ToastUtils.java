/*
 * Both show methods use the static context, so init must run before either one. Storing
 * getApplicationContext() means this static field holds no activity.
 */
package com.nordaro.tcfeiren.Utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows toasts with the application context given to init.
 */
public class ToastUtils {
    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static void showShortToast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }
}
