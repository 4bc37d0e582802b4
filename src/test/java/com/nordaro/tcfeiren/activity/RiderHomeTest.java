/*
 * Checks the rider home screen, starting and stopping work, the upload service's position reports,
 * the setting that silences spoken offers, and the home's links to web pages. The device position
 * comes from the system properties stub.location.lat and stub.location.lng, which at() sets and
 * tearDown restores. Uploads are observed two ways: the "qishou_location" events collected by
 * Positions over EventBus, and the backend's around-rider query in riderAt. Delayed work is
 * reached by advancing the paused main looper, and io-thread answers by waiting.
 */
package com.nordaro.tcfeiren.activity;

import static com.nordaro.tcfeiren.TestApp.await;
import static com.nordaro.tcfeiren.activity.RiderAccountTest.awaitToast;
import static com.nordaro.tcfeiren.TestApp.call;
import static com.nordaro.tcfeiren.TestApp.click;
import static com.nordaro.tcfeiren.TestApp.nextStarted;
import static com.nordaro.tcfeiren.activity.RiderAccountTest.rider;
import static com.nordaro.tcfeiren.activity.RiderAccountTest.start;
import static com.nordaro.tcfeiren.TestApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DialogFragment;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.google.gson.Gson;
import com.iflytek.cloud.SpeechSynthesizer;
import com.nordaro.tcfeiren.R;
import com.nordaro.tcfeiren.TestApp;
import com.nordaro.tcfeiren.Utils.SharePreferenceUtils;
import com.nordaro.tcfeiren.bean.LocationBean;
import com.nordaro.tcfeiren.bean.MessageEvent;
import com.nordaro.tcfeiren.bean.QishouOrderEntry;
import com.nordaro.tcfeiren.qishou.utils.QishouSpType;
import com.nordaro.tcfeiren.service.UploadQsLocationAndObserverOrderService;
import com.nordaro.tcfeiren.ui.MlBaseWebViewActivity;

import backend.BackendServer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

/** J22 rider home, J23 start and stop work, J24 position upload, J26 listening setting, J30 web links. */
@RunWith(RobolectricTestRunner.class)
public class RiderHomeTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every service this test creates, whether bound or started, so tearDown can destroy them all.
     */
    private final List<ServiceController<UploadQsLocationAndObserverOrderService>> services = new ArrayList<>();
    private final Positions positions = new Positions();
    /**
     * The position properties as they were before the test, restored in tearDown.
     */
    private String lat, lng;

    /** Collects the positions the upload service posts. */
    public static class Positions {
        final List<LocationBean> seen = Collections.synchronizedList(new ArrayList<>());

        @Subscribe
        public void on(MessageEvent event) {
            // Only position events are kept; other event types are ignored.
            if ("qishou_location".equals(event.getType())) seen.add(event.getLocationBean());
        }
    }

    @Before
    public void setUp() throws Exception {
        TestApp.backend();
        // Both properties must already be set, because System.setProperty in tearDown throws on a
        // null value.
        lat = System.getProperty("stub.location.lat");
        lng = System.getProperty("stub.location.lng");
        EventBus.getDefault().register(positions);
    }

    @After
    public void tearDown() {
        RiderAccountTest.closeStarted();
        // Destroys services created both by home() and by the foreground test.
        for (ServiceController<?> s : services) s.destroy();
        EventBus.getDefault().unregister(positions);
        System.setProperty("stub.location.lat", lat);
        System.setProperty("stub.location.lng", lng);
    }

    private static void at(String lat, String lng) {
        System.setProperty("stub.location.lat", lat);
        System.setProperty("stub.location.lng", lng);
    }

    private UploadQsLocationAndObserverOrderService service() {
        ServiceController<UploadQsLocationAndObserverOrderService> s =
                Robolectric.buildService(UploadQsLocationAndObserverOrderService.class).create();
        services.add(s);
        return s.get();
    }

    /** A new rider logged in, the upload service ready to bind, the home open with its figures. */
    private QishouHomeActivity home(String mobile) throws Exception {
        // The token is stored before the home opens, so its first requests are sent as this rider.
        SharePreferenceUtils.put(QishouSpType.token.name(), rider(TestApp.backend(), mobile));
        // A fresh service is registered so the home's bindService receives it.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, UploadQsLocationAndObserverOrderService.class), service().onBind(null));
        QishouHomeActivity home = start(QishouHomeActivity.class, null);
        // The home is ready once the server's rider name appears: "骑手" plus the last four digits,
        // e.g. a number ending 2201 gives "2201".
        await(() -> text(home, R.id.tv_lname).equals("骑手" + mobile.substring(7)));
        return home;
    }

    /** Pulls the home to refresh and waits for the page's answer. */
    private static void refresh(QishouHomeActivity home) throws Exception {
        String name = text(home, R.id.tv_lname);
        ((TextView) home.findViewById(R.id.tv_lname)).setText("");
        // SwipeRefreshLayout has no public way to fire a refresh, so its private listener field is
        // read by reflection; renaming that field in the support library breaks this.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(home.findViewById(R.id.swipe))).onRefresh();
        await(() -> text(home, R.id.tv_lname).equals(name));
    }

    /** Whether a customer there sees a rider at exactly that point. */
    private static boolean riderAt(String lat, String lng) {
        try {
            // The backend answer's text must contain both values exactly as sent, so the positions
            // used are written with six decimals.
            String around = call("api/index/getAroundRider", null, "areaId", "340100", "lng", lng, "lat", lat).toString();
            return around.contains(lng) && around.contains(lat);
        } catch (Exception e) {
            // Wraps checked exceptions so the check can run inside await conditions.
            throw new IllegalStateException(e);
        }
    }

    private static List<String> spoken() {
        return SpeechSynthesizer.getSpokenTexts();
    }

    private static void idleFor(int seconds) throws InterruptedException {
        // Advances the looper clock to fire delayed tasks, sleeps 300 ms for io-thread answers,
        // then runs the callbacks those answers posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
    }

    // ---- J22 home

    @Test
    public void homeShowsTheFiguresRefreshesLocatesAndOffersANewVersion() throws Exception {
        BackendServer backend = TestApp.backend();
        at("31.879410", "117.268850");
        // A newer version is set up so the home offers an update; the finally block restores it
        // for other tests.
        backend.setVersion("rider", "1.1", "骑手新版本", "https://app.example/download/rider11", 0);
        try {
            QishouHomeActivity home = home("13600002201");
            assertEquals("普通骑手", text(home, R.id.tv_level));
            assertEquals("0.00", text(home, R.id.tv_today_money));
            assertEquals(View.VISIBLE, home.findViewById(R.id.rl_yanzheng).getVisibility()); // not verified yet
            assertEquals(View.GONE, home.badgeViewMsgNum.getVisibility());

            // verified and sent two messages on the server's web side; the refreshed home shows both
            backend.verifyRider("13600002201");
            backend.addRiderMessages("13600002201", 2);
            refresh(home);
            assertEquals(View.GONE, home.findViewById(R.id.rl_yanzheng).getVisibility());
            assertEquals(View.VISIBLE, home.badgeViewMsgNum.getVisibility());
            assertEquals("2", home.badgeViewMsgNum.getText().toString());

            click(home, R.id.tv_refresh);
            // Locating again reads the stub position and shows its address.
            awaitToast("刷新成功");
            assertEquals("安徽省合肥市庐阳区阜南路与濉溪路交口", text(home, R.id.tv_my_location));

            // Gives the download link's view intent an activity to resolve to.
            Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/download/rider11"));
            ResolveInfo browser = new ResolveInfo();
            browser.activityInfo = new ActivityInfo();
            browser.activityInfo.packageName = "browser";
            browser.activityInfo.name = "browser.Main";
            shadowOf(app.getPackageManager()).addResolveInfoForIntent(view, browser);
            // Moves past the delayed version check.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals("骑手新版本", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent chooser = nextStarted();
            // The update opens a chooser that wraps the view intent for the link.
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            assertEquals(view.getData(), ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getData());
        } finally {
            backend.setVersion("rider", "1.0", "已是最新版本", "https://app.example/download/rider", 0);
        }
    }

    @Test
    public void aHomeLeftBeforeItsAnswersGetsNoneAndUnbindsTheService() throws Exception {
        BackendServer backend = TestApp.backend();
        backend.setVersion("rider", "1.1", "骑手新版本", "https://app.example/download/rider11", 0);
        List<Throwable> crashes = new ArrayList<>(); // what would end the app
        // Errors RxJava cannot deliver, such as answers arriving for a destroyed screen, are
        // collected here instead of thrown.
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            SharePreferenceUtils.put(QishouSpType.token.name(), rider(backend, "13600002202"));
            shadowOf(app).setComponentNameAndServiceForBindService(
                    new ComponentName(app, UploadQsLocationAndObserverOrderService.class), service().onBind(null));
            synchronized (backend) { // a busy server: the rider leaves the home before its answers come
                // Holding the backend's monitor while the home is created and destroyed makes
                // every answer arrive after destroy.
                Robolectric.buildActivity(QishouHomeActivity.class).setup().pause().stop().destroy();
            }
            idleFor(6); // past the delayed version check
            // One more second for answers that arrive late.
            idleFor(1);
            assertEquals("[]", crashes.toString());
            assertNull(ShadowDialog.getLatestDialog());
            // The destroyed home must have released its binding.
            assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());
        } finally {
            RxJavaPlugins.reset();
            backend.setVersion("rider", "1.0", "已是最新版本", "https://app.example/download/rider", 0);
        }
    }

    // ---- J23 start and stop work

    @Test
    public void startingWorkUploadsThePositionAndAConfirmedStopEndsIt() throws Exception {
        at("31.866471", "117.273851");
        QishouHomeActivity unverified = home("13600002301");
        // An unverified rider is refused, and the button stays usable.
        click(unverified, R.id.tv_at_work);
        awaitToast("请先进行验证才能接单");
        assertTrue(unverified.findViewById(R.id.tv_at_work).isEnabled());
        TestApp.backend().verifyRider("13600002301");
        QishouHomeActivity home = start(QishouHomeActivity.class, null);
        await(() -> home.findViewById(R.id.rl_yanzheng).getVisibility() == View.GONE);
        click(home, R.id.tv_at_work);
        // Waits until the backend lists the rider at the stub position, which shows the position
        // was uploaded.
        await(() -> riderAt("31.866471", "117.273851"));
        assertFalse(home.findViewById(R.id.tv_at_work).isEnabled());
        assertTrue(spoken().contains("开始接单了，不闯红灯，不上高架，安全接单，多多挣钱"));

        // opened again, the home takes the working state from the server; stopping needs a confirmation
        QishouHomeActivity again = start(QishouHomeActivity.class, null);
        await(() -> again.findViewById(R.id.tv_stop_work).getVisibility() == View.VISIBLE);
        click(again, R.id.tv_stop_work);
        // The confirmation is a dialog fragment added under the tag "dialog".
        DialogFragment confirm = (DialogFragment) again.getFragmentManager().findFragmentByTag("dialog");
        ((android.app.AlertDialog) confirm.getDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, again.findViewById(R.id.tv_stop_work).getVisibility());
        click(again, R.id.tv_stop_work);
        confirm = (DialogFragment) again.getFragmentManager().findFragmentByTag("dialog");
        ((android.app.AlertDialog) confirm.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> !riderAt("31.866471", "117.273851"));
        assertEquals(View.GONE, again.findViewById(R.id.tv_stop_work).getVisibility());
        assertTrue(again.findViewById(R.id.tv_at_work).isEnabled());
        assertEquals("停止接单了，感谢您的努力付出，等您回来", spoken().get(spoken().size() - 1));

        // Once work has stopped, moving for 6 s must post no new position.
        int sent = positions.seen.size();
        at("31.883694", "117.309285");
        idleFor(6);
        assertEquals(sent, positions.seen.size());
    }

    @Test
    public void stoppingAfterWorkEndedElsewhereSendsNoMorePositions() throws Exception {
        at("31.866472", "117.273852");
        QishouHomeActivity home = home("13600002302");
        // Work is opened through the API, and the refresh makes the home follow it; one position
        // is then uploaded.
        call("rider/index/open", RiderAccountTest.token(), "id", "1");
        refresh(home);
        await(() -> positions.seen.size() == 1);
        call("rider/index/open", RiderAccountTest.token(), "id", "0"); // ended on another device
        refresh(home);
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_stop_work).getVisibility());
        // Stopping is still offered and confirmed here.
        click(home, R.id.tv_stop_work);
        DialogFragment confirm = (DialogFragment) home.getFragmentManager().findFragmentByTag("dialog");
        ((android.app.AlertDialog) confirm.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        at("31.883696", "117.309287");
        // Two 6-second periods at a new place still bring no second position.
        idleFor(6);
        idleFor(6);
        assertEquals(1, positions.seen.size());
    }

    // ---- J24 position upload

    @Test
    public void serviceUploadsAndPostsEachNewPositionInItsForegroundNotification() throws Exception {
        String token = rider(TestApp.backend(), "13600002401");
        SharePreferenceUtils.put(QishouSpType.token.name(), token);
        call("rider/index/open", token, "id", "1");
        ServiceController<UploadQsLocationAndObserverOrderService> c =
                Robolectric.buildService(UploadQsLocationAndObserverOrderService.class).create().startCommand(0, 1);
        services.add(c);
        Notification notification = shadowOf(c.get()).getLastForegroundNotification();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The foreground notification's channel must exist, or Android 8 and later rejects it.
        assertNotNull(manager.getNotificationChannel(notification.getChannelId()));

        at("31.872781", "117.295121");
        // Starts uploads directly; the rider is already at work on the server.
        c.get().startUploadLocation();
        await(() -> positions.seen.size() == 1);
        assertEquals("117.295121", positions.seen.get(0).getLng());
        assertEquals("31.872781", positions.seen.get(0).getLat());
        await(() -> riderAt("31.872781", "117.295121"));

        // Two 5-second periods span one move, so exactly one more position is expected.
        idleFor(5); // the same place is neither posted nor sent again
        at("31.883695", "117.309286");
        idleFor(5);
        await(() -> positions.seen.size() >= 2);
        assertEquals("31.883695", positions.seen.get(1).getLat());
        await(() -> riderAt("31.883695", "117.309286"));
        // The second place is posted once only.
        assertEquals(2, positions.seen.size());
    }

    // ---- J26 listening setting

    @Test
    public void stopBroadcastSilencesTheNewOrderVoice() throws Exception {
        QishouHomeActivity home = home("13600002601");
        click(home, R.id.iv_work_mode);
        click(start(ListeningSettingActivity.class, nextStarted()), R.id.sw_stop_broadcast);
        // The switch's state is stored under the key "stop_broadcast".
        assertTrue(SharePreferenceUtils.getBoolean("stop_broadcast"));

        // A type 4 offer with only a drop address, built directly, so no push is needed.
        QishouOrderEntry order = new Gson().fromJson("{\"id\":1,\"typeId\":4,\"type\":\"帮我排\",\"time\":\"立即前往\","
                + "\"goodsPrice\":\"0\",\"totalPrice\":\"20.00\",\"toAddress\":\"合肥火车站\"}", QishouOrderEntry.class);
        Intent offer = new Intent(app, DialogActivity.class).putExtra("data", order);
        int before = spoken().size();
        start(DialogActivity.class, offer);
        // With broadcast stopped, opening the offer speaks nothing.
        assertEquals(before, spoken().size());

        ListeningSettingActivity setting = start(ListeningSettingActivity.class, null);
        assertTrue(((Switch) setting.findViewById(R.id.sw_stop_broadcast)).isChecked());
        // Turning the switch off again makes the next offer speak exactly one text.
        click(setting, R.id.sw_stop_broadcast);
        start(DialogActivity.class, offer);
        assertEquals(before + 1, spoken().size());
        assertEquals("实时单,订单金额0元,到合肥火车站，商品支付费20.00元。", spoken().get(before));
    }

    // ---- J30 web links

    @Test
    public void eachHomeLinkOpensItsWebPage() throws Exception {
        QishouHomeActivity home = home("13600003001");
        // Each row pairs a view id with the path expected after the rider web base; two views can
        // lead to the same page.
        Object[][] links = {{R.id.bt_yanzheng, "index/verify"}, {R.id.rl_yanzheng, "index/verify"},
                {R.id.iv_account, "ucenter/index"}, {R.id.iv_gift, "index/activity"},
                {R.id.ll_today_income, "index/todayIncome"}, {R.id.ll_today_finish, "index/todayDone"},
                {R.id.ll_info_notification, "index/message"}, {R.id.iv_qishou_img, "ucenter/info"},
                {R.id.ll_img_info, "ucenter/info"}, {R.id.ll_introduction, "index/share"},
                {R.id.ll_qiang_order, "ucenter/taskhouse"}, {R.id.ll_paonan_share, "index/share"}};
        for (Object[] link : links) {
            click(home, (Integer) link[0]);
            // nextStarted removes the intent it returns, so each link is checked against its own
            // start.
            Intent page = nextStarted();
            assertEquals(MlBaseWebViewActivity.class.getName(), page.getComponent().getClassName());
            assertEquals("https://app.rider.example/rider/" + link[1], page.getStringExtra("url"));
        }
    }
}
