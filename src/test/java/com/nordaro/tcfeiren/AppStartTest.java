/*
 * Drives the app's launch screen under Robolectric: each test builds SplashActivity, advances the
 * main looper, taps views and reads the next started intent to see where the app went. The tests
 * cover a first start that goes from the guide to the choosing screen and on to MainActivity, a
 * later start that goes straight to MainActivity, a recreated activity that still holds three
 * fragments, and the rider side leading to QishouLoginActivity.
 */
package com.nordaro.tcfeiren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.nordaro.tcfeiren.Utils.SharePreferenceUtils;
import com.nordaro.tcfeiren.activity.QishouLoginActivity;
import com.nordaro.tcfeiren.fragment.ClientChooseFragment;
import com.nordaro.tcfeiren.ui.MainActivity;
import com.nordaro.tcfeiren.ui.SplashActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** J1 and J2: the launcher, the guide on a first start, choosing a side, and a later start. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * idleFor moves the main looper's clock forward three seconds, so work the launch screen posts
     * with a delay of up to three seconds has run before the test looks at it.
     */
    private SplashActivity start() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return activity;
    }

    /**
     * Gives the first fragment that is not hidden, or null when every added fragment is hidden or
     * none is added.
     */
    private static Fragment shown(SplashActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden()) {
                return f;
            }
        }
        return null;
    }

    @Test
    public void firstStartGuidesToChoosingASideAndTheChoiceIsKept() throws Exception {
        TestApp.backend();
        SplashActivity activity = start();
        activity.findViewById(R.id.tv_guide_enter).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(activity) instanceof ClientChooseFragment);

        activity.findViewById(R.id.tv_user).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // Preferences written by the first start stay within this test, so the second launch is
        // expected to skip the choice; the earlier intent was already consumed, so the next read
        // sees the new one.
        start();
        next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void recreatedStartHoldsEachScreenOnce() throws Exception {
        TestApp.backend();
        // After recreate, the restored fragments plus any the activity adds again must total
        // three; adding them a second time would raise the count.
        ActivityController<SplashActivity> c = Robolectric.buildActivity(SplashActivity.class).setup().recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, c.get().getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void riderSideOpensTheRiderLogin() {
        SharePreferenceUtils.init(RuntimeEnvironment.getApplication());
        // The showFragment extra set to choose opens the choosing screen directly, without passing
        // through the guide.
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class,
                new Intent().putExtra("showFragment", "choose")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.tv_qishou).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(QishouLoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
