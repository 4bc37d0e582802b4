/*
 * Robolectric tests for the in-app web pages: the settings and red-packet pages opened from the
 * home or its drawer, and the city page. Each test logs in, builds the home, and clicks an entry.
 * It then builds the web activity from the intent that click recorded and drives it in one of two
 * ways. One is the JavaScript bridge the page registers as "android", through post. The other is
 * the WebView's client callbacks, reached through ShadowWebView. Assertions then check the loaded
 * URL, stored preferences and the home's views.
 */
package com.nordaro.tcfeiren.ui;

import static com.nordaro.tcfeiren.TestApp.await;
import static com.nordaro.tcfeiren.TestApp.click;
import static com.nordaro.tcfeiren.ui.HomeTest.customer;
import static com.nordaro.tcfeiren.ui.HomeTest.home;
import static com.nordaro.tcfeiren.ui.HomeTest.loggedIn;
import static com.nordaro.tcfeiren.TestApp.nextStarted;
import static com.nordaro.tcfeiren.ui.HomeTest.openDrawer;
import static com.nordaro.tcfeiren.ui.HomeTest.start;
import static com.nordaro.tcfeiren.TestApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.nordaro.tcfeiren.R;
import com.nordaro.tcfeiren.TestApp;
import com.nordaro.tcfeiren.Utils.SharePreferenceUtils;
import com.nordaro.tcfeiren.login.LoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/** J9 web pages and their events, J10 changing the city from the city page. */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    @After
    public void closeAll() {
        HomeTest.closeStarted();
    }

    /** Opens the page the home or drawer entry starts. */
    private static MlBaseWebViewActivity open(MainActivity home, int entry) {
        // Robolectric records startActivity instead of launching, so the click only leaves an
        // intent, and the page is built here from that intent.
        click(home, entry);
        return start(MlBaseWebViewActivity.class, nextStarted()).get();
    }

    private static WebView web(MlBaseWebViewActivity page) {
        // The WebView is expected as the first child of fragment_container; the cast fails if the
        // layout puts anything else there first.
        return (WebView) ((FrameLayout) page.findViewById(R.id.fragment_container)).getChildAt(0);
    }

    /** What the page's script calls: window.android.postEvent(type, message). */
    private static void post(MlBaseWebViewActivity page, String type, String message) {
        ((MlBaseWebViewActivity) shadowOf(web(page)).getJavascriptInterface("android")).postEvent(type, message);
    }

    @Test
    public void settingsPageLoadsAndItsLogOutEndsTheSession() throws Exception {
        // The user's phone appearing in the drawer shows that the home has fetched the logged-in
        // customer before the settings entry is clicked.
        loggedIn(customer(TestApp.backend(), "13800000901"));
        MainActivity home = home();
        openDrawer(home);
        await(() -> text(home, R.id.user_phone).equals("13800000901"));
        MlBaseWebViewActivity page = open(home, R.id.slide_setting);
        assertEquals("https://app.shop.example/index/ucenter/set", shadowOf(web(page)).getLastLoadedUrl());

        // Calls postEvent on the object registered as "android", just as the page's script would
        // on pressing log out.
        post(page, "login_out", "login out");
        // Once the session ends, the drawer falls back to the default name shown here.
        await(() -> text(home, R.id.user_name).equals("骑士一号"));
        assertEquals("", SharePreferenceUtils.getString("token"));
        assertFalse(SharePreferenceUtils.getBoolean("isLogin"));
        // With the session gone, the same drawer entry now starts LoginActivity instead of the
        // settings page.
        click(home, R.id.slide_setting);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void backStepsThroughTheHistoryAndRetryReloadsAFailedPage() throws Exception {
        loggedIn("t");
        // The call is made only for its effect, so the home's requests have a server to reach; its
        // result is unused here.
        TestApp.backend();
        MlBaseWebViewActivity page = open(home(), R.id.ll_get_hongbao);
        WebView web = web(page);
        ShadowWebView shadow = shadowOf(web);
        // Robolectric's WebView fires no callbacks itself, so the test calls the chrome client's
        // title callback as a loading page would.
        shadow.getWebChromeClient().onReceivedTitle(web, "红包");
        assertEquals("红包", text(page, R.id.web_title));

        // Reports a load error for the last loaded URL through the old four-argument
        // onReceivedError, which makes the page show ll_err.
        shadow.getWebViewClient().onReceivedError(web, -2, "net::ERR", shadow.getLastLoadedUrl());
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_err).getVisibility());
        // Retry must reload exactly once and swap the error layout back for the WebView.
        click(page, R.id.bt_err);
        assertEquals(1, shadow.getReloadInvocations());
        assertEquals(View.GONE, page.findViewById(R.id.ll_err).getVisibility());
        assertEquals(View.VISIBLE, web.getVisibility());

        // With history, back goes one step inside the WebView; without it, the same button
        // finishes the activity.
        shadow.setCanGoBack(true);
        click(page, R.id.web_back);
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(page.isFinishing());
        shadow.setCanGoBack(false);
        click(page, R.id.web_back);
        assertTrue(page.isFinishing());
    }

    // ---- J10 change city

    @Test
    public void cityPageMovesTheHomeToTheChosenCity() throws Exception {
        loggedIn("t");
        TestApp.backend();
        MainActivity home = home();
        // Waiting for the starting city gives a known value, so the change to 南京市 below can be
        // told apart from it.
        await(() -> text(home, R.id.home_cityname).equals("合肥市"));
        MlBaseWebViewActivity page = open(home, R.id.logo_city);
        assertEquals("http://app.runner-service.example/index/index/city", shadowOf(web(page)).getLastLoadedUrl());

        post(page, "city_change", "南京市");
        // The location line starts with province and city once the new city has been geocoded, so
        // this also waits for the stored coordinates below.
        await(() -> text(home, R.id.main_mylocation).startsWith("江苏省南京市"));
        assertEquals("南京市", text(home, R.id.home_cityname));
        assertEquals("32.058365", SharePreferenceUtils.getString("current_lat"));
        assertEquals("118.796468", SharePreferenceUtils.getString("current_lng"));

        // a city the geocoder finds nothing for: its name shows, the map and the stored place stay
        post(page, "city_change", "拉萨市");
        // Nothing new is expected to appear, so there is no condition to await; idling the main
        // looper instead runs whatever the event posted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("拉萨市", text(home, R.id.home_cityname));
        // The latitude stored for 南京市 is still there, so the failed lookup wrote nothing.
        assertEquals("32.058365", SharePreferenceUtils.getString("current_lat"));
    }
}
