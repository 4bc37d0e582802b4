/*
 * Checks that an order pushed to a rider at work reaches the bound upload service and becomes an
 * offer dialog. The offer is read aloud and announced by a notification, and a grab or skip leads
 * to the next step. Static helpers create riders and paid customer orders through the backend API,
 * bind the service, open activities while tracking their controllers, and wait for started
 * intents. Rider task tests share them through the static `started` list and `service` field.
 * After each test, tearDown closes every tracked screen newest first, then the service, so no
 * screens or service carry into the next test.
 */
package com.nordaro.tcfeiren.activity;

import static com.nordaro.tcfeiren.TestApp.call;
import static com.nordaro.tcfeiren.TestApp.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.iflytek.cloud.SpeechSynthesizer;
import com.igexin.sdk.PushManager;
import com.nordaro.tcfeiren.R;
import com.nordaro.tcfeiren.TestApp;
import com.nordaro.tcfeiren.Utils.SharePreferenceUtils;
import com.nordaro.tcfeiren.bean.QishouOrderEntry;
import com.nordaro.tcfeiren.qishou.utils.QishouSpType;
import com.nordaro.tcfeiren.service.UploadQsLocationAndObserverOrderService;
import com.nordaro.tcfeiren.ui.MlBaseWebViewActivity;

import backend.BackendServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

/** J25: a pushed order reaches the working rider's service, is read aloud and offered; grab and skip. */
@RunWith(RobolectricTestRunner.class)
public class NewOrderTest {
    // ---- shared by the rider task tests (J25, J27-J29)
    static final String FROM = "合肥站", TO = "天鹅湖", FROM_MOBILE = "13600000001", TO_MOBILE = "13600000002";
    /**
     * Sent with every order as text through "" + value, so 31.84 is posted as "31.84"; the dialog
     * and spoken texts are checked against FROM and TO.
     */
    static final double FROM_LAT = 31.84, FROM_LNG = 117.24, TO_LAT = 31.87, TO_LNG = 117.27;
    /**
     * Controllers of the activities opened by open(), in opening order, so closeAll can tear them
     * down newest first.
     */
    private static final List<ActivityController<?>> started = new ArrayList<>();
    /**
     * One client shared by post(); each response is closed by the try-with-resources below.
     */
    private static final OkHttpClient http = new OkHttpClient();
    /**
     * Only the controller from the latest bindService is kept here, and only that one is destroyed
     * by closeAll.
     */
    private static ServiceController<UploadQsLocationAndObserverOrderService> service;

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Posts a form to the base URL in the system property tcfeiren.api.url plus path and parses
     * the body as a JSON object. kv alternates keys and values, e.g. ("id","7","flag","2") adds
     * id=7 and flag=2; an odd count throws ArrayIndexOutOfBoundsException on the last key.
     */
    static JsonObject post(String path, String token, String... kv) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < kv.length; i += 2) form.add(kv[i], kv[i + 1]);
        Request.Builder r = new Request.Builder().url(System.getProperty("tcfeiren.api.url") + path).post(form.build());
        // A null token sends no TOKEN header, as for requests made before login.
        if (token != null) r.header("TOKEN", token);
        try (Response response = http.newCall(r.build()).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    /** A registered rider at work; inApp stores its token as the app's (QishouSpType.token). */
    static String rider(BackendServer b, String mobile, boolean inApp) throws Exception {
        // Requests a registration code so that lastCode(mobile) can answer it in the next step.
        call("rider/user/sendMsg", null, "mobile", mobile, "type", "register");
        String token = call("rider/user/register", null, "mobile", mobile, "password", "pw1234",
                "code", b.lastCode(mobile)).getAsJsonObject().get("token").getAsString();
        // Opens work with id 1; RiderHomeTest sends id 0 to end work.
        call("rider/index/open", token, "id", "1");
        // Drains pushes already queued for this mobile, so a later takePushes counts only the
        // pushes for the test's own order; the first test expects exactly one.
        b.takePushes(mobile); // orders other tests left waiting
        // Only the rider the app runs as is stored; a rider created with inApp false acts purely
        // through the API.
        if (inApp) SharePreferenceUtils.put(QishouSpType.token.name(), token);
        return token;
    }

    /** A customer's order paid from the wallet: type 2 (send, 5 km), 4 (queue) or 5 (quick help, 60 min); answers {token, id}. */
    static String[] order(BackendServer b, String mobile, int typeId) throws Exception {
        return order(b, mobile, typeId, TO);
    }

    /** The same, to the receiver's address `to`. */
    static String[] order(BackendServer b, String mobile, int typeId, String to) throws Exception {
        // The customer logs in by SMS code, so any new mobile works without registering first.
        call("api/user/sendMsg", null, "mobile", mobile, "type", "msgLogin");
        String token = call("api/user/msgLogin", null, "mobile", mobile, "code", b.lastCode(mobile))
                .getAsJsonObject().get("token").getAsString();
        List<String> f = new ArrayList<>(List.of("typeId", "" + typeId, "toAddress", to, "toAddressMobile", TO_MOBILE,
                "toLat", "" + TO_LAT, "toLng", "" + TO_LNG, "goodsPrice", "0", "desc", "轻拿轻放"));
        // Types up to 3 add goods, a 5 km distance and a pickup place; types 4 and 5 get a
        // 60-minute duration instead. So type 2 has a pickup, while type 5 has none and its offer
        // shows no distance.
        if (typeId <= 3) f.addAll(List.of("goodsId", "11", "km", "5", "fromAddress", FROM, "fromAddressMobile", FROM_MOBILE,
                "fromLat", "" + FROM_LAT, "fromLng", "" + FROM_LNG));
        else f.addAll(List.of("duration", "60"));
        String id = call("api/index/releaseTask", token, f.toArray(new String[0])).getAsJsonObject().get("taskId").getAsString();
        // A deposit of 100 lets the wallet payment below go through.
        b.deposit(mobile, 100);
        call("api/pay/dopay", token, "id", id, "payType", "money");
        return new String[]{token, id};
    }

    /**
     * Takes the order as this rider, which lets a test make another rider win a grab.
     */
    static void take(String riderToken, String id) throws Exception {
        call("rider/index/obtainTask", riderToken, "id", id);
    }

    /** The rider carries its taken order through every step to the end (as another device would). */
    static void finish(BackendServer b, String riderToken, String id) throws Exception {
        // The last step is 3 for types 4 and up and 6 otherwise. For type 2, flags 1 to 5 are
        // sent, then 6 with the finish code; for type 5, flags 1 and 2, then 3 with the code.
        int last = call("rider/index/getDetail", riderToken, "id", id).getAsJsonObject().get("typeId").getAsInt() >= 4 ? 3 : 6;
        for (int flag = 1; flag < last; flag++) call("rider/index/setflag", riderToken, "flag", "" + flag, "id", id);
        call("rider/index/setflag", riderToken, "flag", "" + last, "id", id, "code", b.finishCode(id));
    }

    /** The upload service that QishouHomeActivity and DialogActivity bind. */
    static UploadQsLocationAndObserverOrderService bindService() {
        // Creates the service and registers its binder with the application, so a bindService call
        // from QishouHomeActivity or DialogActivity receives this instance.
        service = Robolectric.buildService(UploadQsLocationAndObserverOrderService.class).create();
        shadowOf(app()).setComponentNameAndServiceForBindService(
                new ComponentName(app(), UploadQsLocationAndObserverOrderService.class), service.get().onBind(null));
        return service.get();
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() runs create, start and resume; the idle below runs the work those posted to the
        // main looper.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        started.add(c);
        idle();
        return c.get();
    }

    static void closeAll() {
        // Newest first, so a screen is destroyed before the screen that opened it.
        for (int i = started.size() - 1; i >= 0; i--) started.get(i).pause().stop().destroy();
        started.clear();
        if (service != null) service.destroy();
        service = null;
    }

    static void idle() {
        // Runs only tasks already due on the paused main looper; delayed tasks wait for idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (answers come from io threads). */
    /** A tap as the rider makes it: only on an enabled view; ButterKnife's guard resets on the looper. */
    static void click(View v) {
        // Fails on a disabled view, since a rider cannot tap one.
        assertTrue("not enabled", v.isEnabled());
        v.performClick();
        idle();
    }

    static Intent awaitIntent() throws InterruptedException {
        // A one-element array carries the intent out of the lambda. getNextStartedActivity removes
        // the intent it returns, so each call yields the next start.
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(app()).getNextStartedActivity()) != null);
        return next[0];
    }

    static Intent awaitStarted(Class<?> type) throws InterruptedException {
        Intent next = awaitIntent();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    static void close(Activity a) {
        // Destroys the matching controller, then removes it in a separate pass so the list is not
        // changed during iteration.
        for (ActivityController<?> c : started) if (c.get() == a) c.pause().stop().destroy();
        started.removeIf(c -> c.get() == a);
        idle();
    }

    static void noneStarted() throws InterruptedException {
        // Gives io-thread answers 300 ms and runs what they posted before asserting nothing
        // started; a start later than that is not seen.
        Thread.sleep(300);
        idle();
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @After
    public void tearDown() {
        closeAll();
    }

    // ---- J25

    private static void deliver(String type, String id) {
        // Builds the push body {type, data: {id}} by concatenation, so the id must contain no
        // quote.
        PushManager.getInstance().deliver(app(), "{\"type\":\"" + type + "\",\"data\":{\"id\":\"" + id + "\"}}");
        idle();
    }

    private static DialogActivity awaitDialog(String id) throws InterruptedException {
        Intent intent = awaitStarted(DialogActivity.class);
        // The offered order travels as the parcelable extra "data"; its id must be the pushed one.
        assertEquals(id, "" + ((QishouOrderEntry) intent.getParcelableExtra("data")).getId());
        return open(DialogActivity.class, intent);
    }

    @Test
    public void pushedOrderIsReadAloudOfferedAndGrabOpensTheReturnedPage() throws Exception {
        BackendServer backend = TestApp.backend();
        String token = rider(backend, "13725000001", true);
        bindService();
        String id = order(backend, "13825000001", 2)[1];
        List<String> pushes = backend.takePushes("13725000001");
        // Exactly one push, because rider() drained the older ones.
        assertEquals(1, pushes.size());
        PushManager.getInstance().deliver(app(), pushes.get(0));

        DialogActivity dialog = awaitDialog(id);
        String screen = TestApp.screen(dialog);
        // The price is checked as "¥12", which also appears in the spoken text.
        for (String s : new String[]{"帮我送", "实时", "距你5公里", FROM, TO, "轻拿轻放", "¥12"}) assertTrue(s, screen.contains(s));
        List<String> spoken = SpeechSynthesizer.getSpokenTexts();
        assertEquals("实时,距离5公里，订单金额0元,从合肥站到天鹅湖，商品支付费12元。", spoken.get(spoken.size() - 1));
        NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification id 1 is the offer's; tapping it opens the home.
        Notification n = shadowOf(nm).getNotification(1);
        assertEquals(QishouHomeActivity.class.getName(),
                shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());

        click(dialog.findViewById(R.id.iv_qiangdan));
        Intent page = awaitStarted(MlBaseWebViewActivity.class);
        assertEquals("https://app.rider.example/rider/index/task?id=" + id, page.getStringExtra("url"));
        // The server now reports this order as the rider's current task, so the grab reached it.
        assertEquals(id, call("rider/index/dotaskflag", token).getAsJsonObject().get("id").getAsString());
        // The dialog finishes on a delayed task, which needs 3 s of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(dialog.isFinishing());

        closeAll(); // the app is closed with its service: a later push opens nothing
        deliver("kpbb_qiangdan", id);
        noneStarted();
    }

    @Test
    public void queuedOrdersWaitForTheDialogAndComeOnSkipOrALostGrab() throws Exception {
        BackendServer backend = TestApp.backend();
        rider(backend, "13725000002", true);
        String other = rider(backend, "13725000003", false);
        bindService();
        // Two send orders and one quick-help order, which has no pickup.
        String[] a = order(backend, "13825000002", 2), b = order(backend, "13825000003", 5), c = order(backend, "13825000004", 2);
        synchronized (backend) { // a busy server: b's push comes before a's order is fetched
            // Holding the backend's monitor keeps both pushes ahead of either order's fetch, so
            // the second must wait in the queue.
            deliver("qs", a[1]);
            deliver("kpbb_qiangdan", b[1]); // the broadcast form of the same push
        }
        // The first delivered push is offered first.
        DialogActivity first = awaitDialog(a[1]);
        deliver("qs", c[1]);
        // While a dialog is open, a new push is queued and starts nothing.
        noneStarted();

        // Skipping finishes the dialog and brings the next queued order.
        click(first.findViewById(R.id.iv_cancel));
        assertTrue(first.isFinishing());
        DialogActivity second = awaitDialog(b[1]);
        assertTrue(TestApp.screen(second).contains(TO));
        // The quick-help order has no pickup, so the distance is hidden and is not spoken.
        assertEquals(View.GONE, second.findViewById(R.id.tv_distance).getVisibility());
        List<String> spoken = SpeechSynthesizer.getSpokenTexts(); // one place, no distance
        assertEquals("实时单,订单金额0元,到天鹅湖，商品支付费30元。", spoken.get(spoken.size() - 1));

        // With the order already taken, the grab below fails and the last queued order is offered.
        take(other, b[1]); // another rider was quicker
        click(second.findViewById(R.id.iv_qiangdan));
        awaitDialog(c[1]);
        assertEquals("抢单失败", toast());
        assertTrue(second.isFinishing());
        // Cancels the orders left waiting so they are not pushed to riders in later tests.
        call("api/index/cancelTask", a[0], "id", a[1], "reason", "test");
        call("api/index/cancelTask", c[0], "id", c[1], "reason", "test");
    }
}
