package com.nordaro.tcfeiren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import backend.BackendServer;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.robolectric.RuntimeEnvironment;

/** What the tests and AppRunner share: the backend stand-in on loopback, waits, taps and a screen's text. */
public final class TestApp {
    private static final OkHttpClient http = new OkHttpClient();
    private static BackendServer backend;

    private TestApp() {
    }

    /**
     * Starts the backend stand-in once and points the app and the location stand-in at it; a run given
     * `tcfeiren.api.url` uses the stand-in there instead (and gets null). Each test calls it first, so
     * ButterKnife's static click guard, left off by an earlier test's last click, is switched back on here too.
     */
    public static synchronized BackendServer backend() throws Exception {
        clickGuardOn();
        if (backend == null && System.getProperty("tcfeiren.api.url") == null) {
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

    /** A plain request to the backend stand-in (setting up accounts and orders); answers its data. */
    public static JsonElement call(String path, String token, String... kv) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < kv.length; i += 2) form.add(kv[i], kv[i + 1]);
        Request.Builder r = new Request.Builder().url(System.getProperty("tcfeiren.api.url") + path).post(form.build());
        if (token != null) r.header("TOKEN", token);
        try (Response response = http.newCall(r.build()).execute()) {
            JsonObject body = JsonParser.parseString(response.body().string()).getAsJsonObject();
            assertEquals(body.toString(), "200", body.get("code").getAsString());
            return body.get("data");
        }
    }

    /** Runs the main looper until the condition holds (network answers come from io threads). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("condition not reached");
            Thread.sleep(20);
        }
    }

    public static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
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
