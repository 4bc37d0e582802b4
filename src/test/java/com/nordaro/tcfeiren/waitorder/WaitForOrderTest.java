/*
 * Robolectric tests for the screen that follows a paid order, run against the in-process backend
 * over HTTP. Each test makes a customer, releases a queue order and pays it from the wallet
 * through paidOrder. It then starts UserWaitForOrderActivity with the extras the home's order bar
 * passes. Rider actions are separate API calls, and the pushes the backend queues for the customer
 * are handed to PushManager by hand. setUp gives the order sound a playable source and binds the
 * screen to a SoundService the test holds.
 */
package com.nordaro.tcfeiren.waitorder;

import static com.nordaro.tcfeiren.TestApp.await;
import static com.nordaro.tcfeiren.TestApp.call;
import static com.nordaro.tcfeiren.TestApp.click;
import static com.nordaro.tcfeiren.ui.OrderFlow.customer;
import static com.nordaro.tcfeiren.TestApp.nextStarted;
import static com.nordaro.tcfeiren.ui.OrderFlow.start;
import static com.nordaro.tcfeiren.ui.OrderFlow.task;
import static com.nordaro.tcfeiren.TestApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.google.gson.JsonObject;
import com.igexin.sdk.PushManager;
import com.nordaro.tcfeiren.R;
import com.nordaro.tcfeiren.TestApp;
import com.nordaro.tcfeiren.bean.MessageEvent;
import com.nordaro.tcfeiren.bean.TaskOrderBean;
import com.nordaro.tcfeiren.service.SoundService;
import com.nordaro.tcfeiren.ui.MainActivity;
import com.nordaro.tcfeiren.ui.OrderFlow;
import com.nordaro.tcfeiren.view.CircleRunView;

import backend.BackendServer;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** J17 following a paid order (countdown, rider taken by push, track, remaining time, call, finished) and J18 cancelling it. */
@RunWith(RobolectricTestRunner.class)
public class WaitForOrderTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private BackendServer backend;
    private SoundService sound;

    @Before
    public void setUp() throws Exception {
        backend = TestApp.backend();
        // ShadowMediaPlayer refuses a data source it has no MediaInfo for, so the order sound's
        // raw resource URI is registered with a 1000 ms duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + R.raw.order),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        // The service is built here, and its binder is returned for any bind to SoundService. The
        // screen therefore binds to this same instance, which lets the first test read isPalyer
        // from it.
        sound = Robolectric.buildService(SoundService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, SoundService.class), sound.onBind(null));
    }

    @After
    public void tearDown() {
        OrderFlow.closeAll();
    }

    /** A queue order to 合肥南站 released and paid from the wallet; answers its id. */
    private String paidOrder(String mobile, String token) throws Exception {
        // Type 4 needs no from-address or km in the backend's release. The cancel tests' 100.00
        // and 80.00 balances show this order costs 20, which is why the screen's bean uses 20.00.
        String id = call("api/index/releaseTask", token, "typeId", "4", "duration", "60", "toAddress", "合肥南站",
                "toAddressMobile", "13912345007", "toLng", "117.288740", "toLat", "31.799240", "time", "0")
                .getAsJsonObject().get("taskId").getAsString();
        // Paying with "money" fails with 余额不足 unless the wallet covers the total, so the deposit
        // has to come first.
        backend.deposit(mobile, 100);
        call("api/pay/dopay", token, "id", id, "payType", "money");
        return id;
    }

    /** The waiting screen as the home's order bar opens it. */
    private UserWaitForOrderActivity waiting(String id, long cutDown) {
        TaskOrderBean bean = new TaskOrderBean();
        bean.setTaskId(id);
        bean.setTypeId(4);
        bean.setTime("0");
        bean.setToAddress("合肥南站");
        bean.setToAddressMobile("13912345007");
        bean.setOrderTotalMoney("20.00");
        // The first test passes 20 for now_cutDown and the cancel tests pass 0; the extras
        // otherwise mirror the order paidOrder released.
        return start(UserWaitForOrderActivity.class, new Intent().putExtra("orderId", id).putExtra("from", "personUser")
                .putExtra("status", "0").putExtra("orderInfo", bean).putExtra("now_cutDown", cutDown).putExtra("type", "4"));
    }

    /** A working rider at the given place takes the order; answers the rider's mobile. */
    private String riderTakes(String mobile, String id) throws Exception {
        // The rider registers with the SMS code read back through lastCode, because registration
        // rejects a wrong code.
        call("rider/user/sendMsg", null, "mobile", mobile, "type", "register");
        String token = call("rider/user/register", null, "mobile", mobile, "password", "pw1234",
                "code", backend.lastCode(mobile)).getAsJsonObject().get("token").getAsString();
        // Id "1" starts work; obtainTask refuses a rider who has not started.
        call("rider/index/open", token, "id", "1");
        // This position becomes the first point of the order's track once the order is taken, and
        // its 31.85 latitude is what the rider marker is checked against.
        call("rider/index/getLocation", token, "lng", "117.300000", "lat", "31.850000", "areaId", "340111");
        // Taking the order sets the rider and state 1, makes the finishing code, and queues a
        // "user" push for the customer.
        call("rider/index/obtainTask", token, "id", id);
        return mobile;
    }

    private static String countdown(UserWaitForOrderActivity wait) throws Exception {
        // centerText is private, so it is read by reflection; renaming the field in CircleRunView
        // breaks every check that reads the countdown.
        Field text = CircleRunView.class.getDeclaredField("centerText");
        text.setAccessible(true);
        return (String) text.get(wait.findViewById(R.id.main_circleview));
    }

    private static Marker riderMarker(UserWaitForOrderActivity wait) {
        // The rider marker is told apart by the "QSMARKER" object; null means the screen has not
        // placed it yet.
        for (Marker m : ((MapView) wait.findViewById(R.id.mapview)).getMap().getMapScreenMarkers()) {
            if ("QSMARKER".equals(m.getObject())) return m;
        }
        return null;
    }

    /** iv_cancel_order, the popup's entry, the confirm dialog: the reason form opens. */
    private View openCancelForm(UserWaitForOrderActivity wait) {
        // Each idle runs the work the click posted, so the next dialog or fragment exists before
        // it is looked up.
        click(wait, R.id.iv_cancel_order);
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_pop_cancel_order).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_sure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return wait.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getView();
    }

    private static void tap(View form, int id) {
        form.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    // ---- J17 follow the order

    @Test
    public void riderTakingTheOrderShowsTheRiderItsTrackAndTheRemainingTime() throws Exception {
        String token = customer(backend, "13800001701");
        String id = paidOrder("13800001701", token);
        MainActivity home = start(MainActivity.class, null);
        MessageEvent paid = new MessageEvent();
        paid.setType(MessageEvent.BEGIN_CUTDOWN_TIME);
        EventBus.getDefault().post(paid);
        // Posting BEGIN_CUTDOWN_TIME starts the home's countdown the way a payment does, and the
        // "秒" suffix shows it is ticking.
        await(() -> text(home, R.id.tv_remain_time).endsWith("秒"));
        UserWaitForOrderActivity wait = waiting(id, 20);
        // countdown throws checked reflection exceptions, which the condition cannot throw, so
        // they are wrapped; the check waits until the ring shows a number from 31 to 40.
        await(() -> {
            try {
                String left = countdown(wait);
                return left != null && Integer.parseInt(left) <= 40 && Integer.parseInt(left) > 30;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        assertEquals("合肥南站", text(wait, R.id.tv_order_address));

        String rider = riderTakes("13700001701", id);
        // takePushes clears the customer's queue, so the later delivery after the rider's steps
        // sees only the finishing push.
        for (String push : backend.takePushes("13800001701")) PushManager.getInstance().deliver(app, push);
        await(() -> !text(wait, R.id.tv_qs_name).isEmpty());
        // The expected name and number come from the backend's getRider answer, not from the
        // screen.
        JsonObject taken = call("api/index/getRider", token, "id", id).getAsJsonObject();
        String name = taken.get("ridername").getAsString();
        assertEquals(name, text(wait, R.id.tv_qs_name));
        assertEquals(name, ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_qs_name)).getText().toString());
        assertEquals(taken.get("number").getAsString(),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_qs_id)).getText().toString());
        assertTrue(sound.isPalyer());

        await(() -> riderMarker(wait) != null);
        assertEquals(31.85, riderMarker(wait).getPosition().latitude, 1e-6);
        // Once a rider has the order, the home shows an estimate in minutes instead of seconds.
        await(() -> text(home, R.id.tv_remain_time).matches("约\\d+分钟"));
        Thread.sleep(1500); // the grab countdown has stopped: no second overwrites the remaining time
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(text(home, R.id.tv_remain_time).matches("约\\d+分钟"));

        // the dialer needs no permission: it opens when the user denies the call permission, and when granted
        click(wait, R.id.iv_qs_call);
        // Without the permission, the first tap only requests CALL_PHONE; the dial intent comes
        // from the result callback.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, nextStarted().getAction());
        wait.onRequestPermissionsResult(1, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_DENIED});
        Intent denied = nextStarted();
        assertNotNull(denied);
        assertEquals("tel:" + rider, denied.getDataString());
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        click(wait, R.id.iv_qs_call);
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + rider, dial.getDataString());

        // the rider carries the queue order through its three steps; the customer sees it finished
        String riderToken = call("rider/user/login", null, "mobile", rider, "password", "pw1234")
                .getAsJsonObject().get("token").getAsString();
        // The backend gives type 4 orders three steps, and each flag must be one more than the
        // last. The third also needs the code the backend gave the receiver.
        call("rider/index/setflag", riderToken, "flag", "1", "id", id);
        call("rider/index/setflag", riderToken, "flag", "2", "id", id);
        call("rider/index/setflag", riderToken, "flag", "3", "id", id, "code", backend.finishCode(id));
        for (String push : backend.takePushes("13800001701")) PushManager.getInstance().deliver(app, push);
        await(wait::isFinishing);
        assertTrue(ShadowToast.showedToast("订单完成"));
    }

    @Test
    public void theCountdownIsDrawnInTheMiddleOfTheRing() throws Exception {
        String token = customer(backend, "13800001702");
        UserWaitForOrderActivity wait = waiting(paidOrder("13800001702", token), 20);
        View circle = wait.findViewById(R.id.main_circleview);
        Canvas canvas = new Canvas();
        // ShadowCanvas records drawText calls instead of drawing, so the countdown's text and
        // position can be read back from event 0.
        circle.draw(canvas);
        ShadowCanvas.TextHistoryEvent drawn = shadowOf(canvas).getDrawnTextEvent(0);
        Rect bounds = new Rect();
        drawn.paint.getTextBounds(drawn.text, 0, drawn.text.length(), bounds);
        // The text's centre must sit within 1 px of the ring's horizontal centre. For a 200 px
        // wide view and text 40 px wide, x has to be about 80.
        assertEquals(circle.getWidth() / 2f, drawn.x + bounds.width() / 2f, 1);
    }

    // ---- J18 cancel

    @Test
    public void cancellingWithAReasonRefundsTheWalletAndHidesTheHomeBar() throws Exception {
        String token = customer(backend, "13800001801");
        String id = paidOrder("13800001801", token);
        MainActivity home = start(MainActivity.class, null);
        // A now_cutDown of 0 is used for the cancel tests, which never wait on the countdown.
        UserWaitForOrderActivity wait = waiting(id, 0);
        View form = openCancelForm(wait);
        tap(form, R.id.cb_item1);
        tap(form, R.id.tv_cancel);
        await(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(wait.isFinishing());
        // Cancelling also hides the home's order bar, so the home built earlier is checked too.
        assertEquals(View.GONE, home.findViewById(R.id.ll_order_status).getVisibility());
        // State 3 is the backend's cancelled state. Its wallet refund for money-paid orders brings
        // the balance back to the 100 deposited.
        assertEquals(3, task(token, id).get("state").getAsInt());
        assertEquals("100.00", call("api/ucenter/getUser", token).getAsJsonObject().get("money").getAsString());
    }

    @Test
    public void leavingTheCancelFormWhileTheCancelIsSentKeepsTheWaitingScreen() throws Exception {
        String token = customer(backend, "13800001803");
        UserWaitForOrderActivity wait = waiting(paidOrder("13800001803", token), 0);
        View form = openCancelForm(wait);
        tap(form, R.id.cb_item3);
        // The click is not followed by an idle, so back is pressed before the cancel request's
        // answer has been handled.
        form.findViewById(R.id.tv_cancel).performClick();
        wait.onBackPressed();
        // The sleep lets the backend answer arrive and the idle runs its callback. The answer
        // landing after the form was left must not close the waiting screen.
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(wait.isFinishing());
    }

    @Test
    public void cancelNeedsAReasonAndIsRefusedOnceARiderTookTheOrder() throws Exception {
        String token = customer(backend, "13800001802");
        String id = paidOrder("13800001802", token);
        UserWaitForOrderActivity wait = waiting(id, 0);
        View form = openCancelForm(wait);
        // With no reason ticked, the screen refuses to send and only shows a toast.
        tap(form, R.id.tv_cancel);
        assertEquals("请至少选择一个原因！", ShadowToast.getTextOfLatestToast());

        // Once taken, the order is in state 1, which the backend's cancel refuses because it
        // accepts only state 0.
        riderTakes("13700001802", id);
        tap(form, R.id.cb_item2);
        tap(form, R.id.tv_cancel);
        await(() -> "骑手已接单，无法取消".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(wait.isFinishing());
        assertEquals(1, task(token, id).get("state").getAsInt());
        // The balance is still the 100 deposited minus the 20 paid, so nothing was refunded.
        assertEquals("80.00", call("api/ucenter/getUser", token).getAsJsonObject().get("money").getAsString());
    }
}
