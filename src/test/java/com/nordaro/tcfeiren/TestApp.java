package com.nordaro.tcfeiren;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.BackendServer;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;

/** What the tests and AppRunner share: the backend stand-in on loopback, and a screen's visible text. */
public final class TestApp {
    private static BackendServer backend;

    private TestApp() {
    }

    /**
     * Starts the backend stand-in once and points the app and the location stand-in at it. Each test
     * calls it first, so ButterKnife's static click guard, left off by an earlier test's last click, is
     * switched back on here too.
     */
    public static synchronized BackendServer backend() throws Exception {
        clickGuardOn();
        if (backend == null) {
            backend = BackendServer.start(Integer.getInteger("backend.port", 0));
            System.setProperty("tcfeiren.api.url", "http://127.0.0.1:" + backend.port() + "/");
        }
        if (System.getProperty("stub.location.lat") == null) {
            System.setProperty("stub.location.lat", "31.8206");
            System.setProperty("stub.location.lng", "117.2272");
        }
        return backend;
    }

    public static void clickGuardOn() {
        try {
            Field guard = DebouncingOnClickListener.class.getDeclaredField("enabled");
            guard.setAccessible(true);
            guard.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The text of every shown TextView (buttons included), one a line. */
    public static String screen(Activity activity) {
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
