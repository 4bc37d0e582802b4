/*
 * Covers the customer home against the backend: the map's place name and nearby riders recounted
 * as the camera moves, the recent-orders ticker refreshed on resume, the update check with
 * optional and forced dialogs, and the side drawer's user data and entries. Activities are built
 * through start, which records each controller in the shared started list so closeStarted can
 * destroy them after each test. Accounts, riders and paid orders are set up by direct backend
 * calls before the home opens. Tests that change system properties, the backend's version or
 * RxJava hooks restore them in finally blocks.
 */
package com.nordaro.tcfeiren.ui;

import static com.nordaro.tcfeiren.TestApp.call;
import static com.nordaro.tcfeiren.TestApp.await;
import static com.nordaro.tcfeiren.TestApp.text;
import static com.nordaro.tcfeiren.TestApp.nextStarted;
import static com.nordaro.tcfeiren.TestApp.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.nordaro.tcfeiren.R;
import com.nordaro.tcfeiren.TestApp;
import com.nordaro.tcfeiren.Utils.SharePreferenceUtils;
import com.nordaro.tcfeiren.bean.MarqueeView;
import com.nordaro.tcfeiren.bean.MessageEvent;
import com.nordaro.tcfeiren.login.LoginActivity;

import backend.BackendServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** J5-J8: the customer home's map and riders, the recent-orders ticker, the update check, the drawer. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Static so that helpers and other classes in the package can register activities here;
     * closeStarted empties it.
     */
    static final List<ActivityController<?>> started = new ArrayList<>();

    // ---- shared by the customer-side tests

    static <T extends Activity> ActivityController<T> start(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume to visible; idling the main
        // looper then runs what those callbacks posted.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        started.add(c);
        shadowOf(Looper.getMainLooper()).idle();
        return c;
    }

    static MainActivity home() {
        return start(MainActivity.class, null).get();
    }

    static void closeStarted() {
        // Torn down newest first, so an activity opened on top is destroyed before the one beneath
        // it.
        for (int i = started.size() - 1; i >= 0; i--) started.get(i).pause().stop().destroy();
        started.clear();
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** A plain request to the backend stand-in (setting up accounts and orders); answers its data. */
    /** A customer account logged in by SMS code; answers its token. */
    static String customer(BackendServer backend, String mobile) throws Exception {
        // The login code is read back from the backend's last code for the number, so no message
        // needs to be received.
        call("api/user/sendMsg", null, "mobile", mobile, "type", "msgLogin");
        return call("api/user/msgLogin", null, "mobile", mobile, "code", backend.lastCode(mobile))
                .getAsJsonObject().get("token").getAsString();
    }

    static void loggedIn(String token) {
        // Writes the token under the same key the request interceptor prefers, together with the
        // login flag.
        SharePreferenceUtils.put("token", token);
        SharePreferenceUtils.put("isLogin", true);
    }

    private static void workingRider(BackendServer backend, String mobile, double lat, double lng) throws Exception {
        // Registers a rider by SMS, opens work with id 1, then reports the given position with a
        // fixed area id, so the home's nearby count can find the rider.
        call("rider/user/sendMsg", null, "mobile", mobile, "type", "register");
        String token = call("rider/user/register", null, "mobile", mobile, "password", "pw1234",
                "code", backend.lastCode(mobile)).getAsJsonObject().get("token").getAsString();
        call("rider/index/open", token, "id", "1");
        call("rider/index/getLocation", token, "lng", "" + lng, "lat", "" + lat, "areaId", "340202");
    }

    private static void paidOrder(BackendServer backend, String mobile, String typeId) throws Exception {
        // Creates the order as a fresh customer, credits 100 to that number, then pays with
        // payType money, so the ticker has a paid order to show.
        String token = customer(backend, mobile);
        String id = call("api/index/releaseTask", token, "typeId", typeId, "duration", "60", "toAddress", "芜湖站",
                "toLng", "118.369420", "toLat", "31.341890").getAsJsonObject().get("taskId").getAsString();
        backend.deposit(mobile, 100);
        call("api/pay/dopay", token, "id", id, "payType", "money");
    }

    /** Taps the account icon and draws frames (Robolectric draws none, and the drawer settles in draw). */
    static void openDrawer(Activity home) {
        click(home, R.id.main_account);
        // Sixty frames of 16 ms, about 0.96 s of main-looper time, each followed by a draw of the
        // whole window onto an off-screen 320 by 480 bitmap.
        Canvas canvas = new Canvas(Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            home.getWindow().getDecorView().draw(canvas);
        }
    }

    @After
    public void tearDown() {
        closeStarted();
    }

    private static AMap map(Activity a) {
        return ((MapView) a.findViewById(R.id.mapview)).getMap();
    }

    // ---- J5 home map

    @Test
    public void homeShowsItsPlaceAndTheRidersAroundAndAsksAgainWhenTheMapMoves() throws Exception {
        BackendServer backend = TestApp.backend();
        // The current values are saved and written back in finally, since other tests read the
        // same properties.
        String lat = System.getProperty("stub.location.lat"), lng = System.getProperty("stub.location.lng");
        // 镜湖公园 in 芜湖: one rider there, one at 方特 (4 km off); 芜湖市政府 is within 5 km of 方特 only
        System.setProperty("stub.location.lat", "31.336810");
        System.setProperty("stub.location.lng", "118.376240");
        try {
            // Both riders are working and have reported their positions before the home opens; the
            // first sits at the home's own fix.
            workingRider(backend, "13700000501", 31.336810, 118.376240);
            workingRider(backend, "13700000502", 31.369130, 118.396540);
            MainActivity home = home();
            // Two riders around the start position, then the matching address and two map markers.
            await(() -> text(home, R.id.main_totalrunman).equals("超过2位骑士"));
            assertEquals("芜湖市", text(home, R.id.home_cityname));
            assertEquals("安徽省芜湖市镜湖区中山路", text(home, R.id.main_mylocation));
            assertEquals(2, map(home).getMapScreenMarkers().size());

            // Moving the camera makes the home query the new centre: one rider, whose marker sits
            // at the second rider's latitude.
            map(home).moveCamera(CameraUpdateFactory.newLatLng(new LatLng(31.352859, 118.433065)));
            await(() -> text(home, R.id.main_totalrunman).equals("超过1位骑士"));
            assertEquals("安徽省芜湖市鸠江区赤铸山东路1号", text(home, R.id.main_mylocation));
            List<Marker> markers = map(home).getMapScreenMarkers();
            assertEquals(1, markers.size());
            assertEquals(31.369130, markers.get(0).getPosition().latitude, 1e-6);

            // The location button goes back to the fix, and both riders are counted again.
            click(home, R.id.main_location);
            await(() -> text(home, R.id.main_totalrunman).equals("超过2位骑士"));
            assertEquals("安徽省芜湖市镜湖区中山路", text(home, R.id.main_mylocation));

            // no riders around 南京: the count and the markers both go to none
            map(home).moveCamera(CameraUpdateFactory.newLatLng(new LatLng(32.058365, 118.796468)));
            await(() -> text(home, R.id.main_totalrunman).equals("超过0位骑士"));
            assertEquals(0, map(home).getMapScreenMarkers().size());

            // a failed fix (no position) shows the error panel; the map stays where it was
            System.setProperty("stub.location.lat", "");
            click(home, R.id.main_location);
            // Checked right after the click with no await, so the panel must show at once.
            assertEquals(View.VISIBLE, home.findViewById(R.id.main_center_info_error).getVisibility());
        } finally {
            System.setProperty("stub.location.lat", lat);
            System.setProperty("stub.location.lng", lng);
        }
    }

    // ---- J6 recent orders

    @Test
    public void tickerShowsTheNewestPaidOrdersOnEachResume() throws Exception {
        BackendServer backend = TestApp.backend();
        paidOrder(backend, "13800000601", "4");
        ActivityController<MainActivity> c = start(MainActivity.class, null);
        MarqueeView ticker = c.get().findViewById(R.id.marqueeView);
        // Waits until the ticker's first line shows the masked number and the kind of the paid
        // order.
        await(() -> ticker.getChildCount() > 0
                && ((TextView) ticker.getChildAt(0)).getText().toString().startsWith("138****0601 下单了帮我排"));

        // Only pause and stop, not destroy, so the same activity and ticker view can be resumed
        // later.
        c.pause().stop();
        paidOrder(backend, "13800000602", "5");
        // Going back through restart to resume reloads the ticker, and the newer order becomes its
        // first line.
        c.restart().start().resume();
        await(() -> ((TextView) ticker.getChildAt(0)).getText().toString().startsWith("138****0602 下单了帮帮"));
    }

    // ---- J7 update check

    private static AlertDialog updateDialog() throws Exception {
        // Five seconds of main-looper time pass first because the check runs in a delayed task;
        // the dialog is then awaited until the answer arrives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        await(() -> ShadowDialog.getLatestDialog() != null);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void press(AlertDialog dialog, int button) {
        // Clicks the button, then runs the main-thread work the click posted.
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void newerVersionShowsTheUpdateDialogAndConfirmOpensTheDownload() throws Exception {
        BackendServer backend = TestApp.backend();
        // Version 999 with flag 0 is an optional update; finally restores version 1 so that later
        // homes open without a dialog.
        backend.setVersion("user", "999", "发现新版本", "https://app.example/download/new", 0);
        try {
            home();
            AlertDialog dialog = updateDialog();
            assertEquals("发现新版本", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
            press(dialog, DialogInterface.BUTTON_POSITIVE);
            // Confirm starts a VIEW intent for the download address.
            Intent browser = nextStarted();
            assertEquals(Intent.ACTION_VIEW, browser.getAction());
            assertEquals("https://app.example/download/new", browser.getDataString());
        } finally {
            backend.setVersion("user", "1", "已是最新版本", "https://app.example/download/user", 0);
        }
    }

    @Test
    public void forcedUpdateCannotBeDismissedCancelClosesTheHomeAndTheSameVersionAsksNothing() throws Exception {
        BackendServer backend = TestApp.backend();
        try {
            backend.setVersion("user", "2", "必须更新", "https://app.example/download/2", 1);
            home();
            Dialog forced = updateDialog();
            // Flag 1 makes the dialog non-cancelable and hides its negative button.
            assertFalse(shadowOf(forced).isCancelable());
            assertTrue(((AlertDialog) forced).getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility() != View.VISIBLE);
            // Reset so the next updateDialog cannot return this dialog.
            ShadowDialog.reset();

            backend.setVersion("user", "2", "可选更新", "https://app.example/download/2", 0);
            MainActivity home = home();
            // With flag 0 for the same version, cancelling the optional dialog finishes the home.
            press(updateDialog(), DialogInterface.BUTTON_NEGATIVE);
            assertTrue(home.isFinishing());
            ShadowDialog.reset();
        } finally {
            backend.setVersion("user", "1", "已是最新版本", "https://app.example/download/user", 0);
        }
        // the same version: the check answers inside the delayed task (io made synchronous), no dialog
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        try {
            home();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(ShadowDialog.getLatestDialog());
        } finally {
            RxJavaPlugins.reset();
        }
    }

    // ---- J8 drawer

    @Test
    public void drawerLoadsTheUserAndItsEntriesOpenTheirPages() throws Exception {
        loggedIn(customer(TestApp.backend(), "13800000801"));
        MainActivity home = home();
        openDrawer(home);
        // The drawer's user fields fill in from the backend; a new customer shows credit 100 and a
        // zero balance.
        await(() -> text(home, R.id.user_phone).equals("13800000801"));
        assertEquals("100", text(home, R.id.user_credit));
        assertEquals("0.00", text(home, R.id.tv_account_money));

        click(home, R.id.slide_allorder);
        Intent page = nextStarted();
        // The order list and recharge entries both open the web page activity, with the page
        // address in the url extra.
        assertEquals(MlBaseWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://app.shop.example/index/ucenter/order", page.getStringExtra("url"));
        click(home, R.id.now_recharge);
        assertEquals("https://app.shop.example/index/ucenter/recharge", nextStarted().getStringExtra("url"));

        // a login answered after the home has closed changes nothing there
        List<Throwable> errors = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(errors::add);
        try {
            // The login event is posted and the home destroyed at once; one second of real time
            // lets background answers arrive, and the idle runs what they posted, which must raise
            // no error.
            EventBus.getDefault().post(new MessageEvent("login sucess"));
            closeStarted();
            Thread.sleep(1000);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("[]", errors.toString());
        } finally {
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void loggedOutDrawerAndHomeEntriesOpenTheLogin() throws Exception {
        TestApp.backend();
        MainActivity home = home();
        // While logged out, each of these four entries opens the login screen.
        for (int id : new int[]{R.id.slide_setting, R.id.tv_account_money, R.id.gift, R.id.logo_city}) {
            click(home, id);
            assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        }
        // Once a token and the login flag are stored, the gift entry opens its web page instead.
        loggedIn("t");
        click(home, R.id.gift);
        assertEquals("https://app.runner-service.example/index/ucenter/activity", nextStarted().getStringExtra("url"));
    }
}
