package com.nordaro.tcfeiren;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.nordaro.tcfeiren.ui.SplashActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app under Robolectric from its launcher against the backend stand-in and prints the
 * screen it reaches. `-Dside=user` or `-Dside=rider` then taps that side on the choosing screen.
 * Run by name (README); the test run leaves it out.
 */
public class AppRunner {

    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = JUnitCore.runClasses(Screen.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Screen {
        @Test
        public void open() throws Exception {
            TestApp.backend();
            Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            String side = System.getProperty("side", "");
            if (!side.isEmpty()) {
                activity.findViewById(side.equals("rider") ? R.id.tv_qishou : R.id.tv_user).performClick();
                Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class), next).setup().get();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            }
            System.out.println("== " + activity.getClass().getSimpleName() + " ==");
            System.out.print(TestApp.screen(activity));
        }
    }
}
