/*
 * Drives a rider through the task screen against the backend. A send order goes through six steps
 * to the finish panel, a queue order goes through three steps and has one wrong code refused, and
 * with no order both tabs show the empty state. Helpers imported from NewOrderTest set up the
 * accounts, orders and activities. step, press, dial and code read and drive the rows cl_one,
 * cl_two and cl_three of the step list, whose titles and enabled buttons change as the task
 * advances. tearDown resets the RxJava hooks and closes the activities, so the error handler one
 * test installs cannot reach the next.
 */
package com.nordaro.tcfeiren.activity;

import static com.nordaro.tcfeiren.TestApp.call;
import static com.nordaro.tcfeiren.TestApp.await;
import static com.nordaro.tcfeiren.TestApp.text;
import static com.nordaro.tcfeiren.activity.NewOrderTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.services.core.PlaceData;
import com.nordaro.tcfeiren.R;
import com.nordaro.tcfeiren.TestApp;

import backend.BackendServer;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J28: the current task's steps (dotaskflag, setflag, photo, code, finish panel) and its details (dotaskinfo). */
@RunWith(RobolectricTestRunner.class)
public class TaskFlowTest {
    @After
    public void tearDown() {
        // Undoes the global error handler that the queue-order test installs, so it cannot swallow
        // errors in later tests.
        RxJavaPlugins.reset();
        closeAll();
    }

    /** The title of the step row if its button is enabled, else "". */
    private static String step(Activity a, int row) {
        View item = a.findViewById(R.id.cl_items).findViewById(row);
        // A missing row and a disabled tv_bt_do both map to "", so an await on a title only
        // succeeds once that row is present and pressable with that title.
        if (item == null || !item.findViewById(R.id.tv_bt_do).isEnabled()) return "";
        return ((TextView) item.findViewById(R.id.tv_title)).getText().toString();
    }

    private static void press(Activity a, int row) {
        // Uses the same row lookup as step but assumes the row exists, so it must only be called
        // after step has shown that row.
        click(a.findViewById(R.id.cl_items).findViewById(row).findViewById(R.id.tv_bt_do));
    }

    /** Presses a call step: the dialer opens with the number, and the step advances when it returns. */
    private static void dial(Activity a, int row, String mobile) throws Exception {
        press(a, row);
        Intent dial = awaitIntent();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + mobile, dial.getDataString());
        // Only the return itself is delivered, with RESULT_CANCELED and no data, so the step that
        // advances afterwards cannot depend on a success code.
        shadowOf(a).receiveResult(dial, Activity.RESULT_CANCELED, null);
    }

    /** Presses the code step and types the code into YzmDialogFragment. */
    private static String code(Activity a, String code) {
        press(a, R.id.cl_three);
        // The code dialog is found by its fragment tag "yzm", so it must already be showing once
        // press returns.
        View yzm = ((TaskStatusActivity) a).getSupportFragmentManager().findFragmentByTag("yzm").getView();
        // Read before the cells are filled; the caller compares it with the expected paid goods
        // fee.
        String total = ((TextView) yzm.findViewById(R.id.tv_goods_total)).getText().toString();
        ViewGroup cells = yzm.findViewById(R.id.ll_verificaion);
        // Every EditText cell gets the whole code string and other child views are skipped, then
        // idle() is called before returning.
        for (int i = 0; i < cells.getChildCount(); i++)
            if (cells.getChildAt(i) instanceof EditText) ((EditText) cells.getChildAt(i)).setText(code);
        idle();
        return total;
    }

    static String km(double lat, double lng, double toLat, double toLng) {
        // Keeps two decimals: a distance of 4123 becomes 412.3, rounds to 412 and gives "4.12km";
        // an even 4000 gives "4.0km" because the double prints at least one decimal.
        return Math.round((float) PlaceData.distance(lat, lng, toLat, toLng) / 10) / 100.0 + "km";
    }

    /** From the rider's position (the location stand-in's). */
    static String kmFromMe(double toLat, double toLng) {
        // Reads the rider's position from the system properties stub.location.lat and
        // stub.location.lng, so the expected text follows those properties.
        return km(Double.parseDouble(System.getProperty("stub.location.lat")), Double.parseDouble(System.getProperty("stub.location.lng")), toLat, toLng);
    }

    @Test
    public void aSendOrderWalksItsSixStepsToTheFinishPanel() throws Exception {
        BackendServer backend = TestApp.backend();
        String token = rider(backend, "13728000001", true);
        // Element 1 of the returned array is the order id; type 2 is the order shown as the send
        // kind below.
        String id = order(backend, "13828000001", 2)[1];
        take(token, id);
        bindService();
        // The screen is reached from the home's coming-order entry, then opened with the intent
        // that entry started.
        click(open(QishouHomeActivity.class, null).findViewById(R.id.ll_coming_order));
        TaskStatusActivity a = open(TaskStatusActivity.class, awaitStarted(TaskStatusActivity.class));

        // A send order shows two distances: rider to pick-up, then pick-up to receiver.
        String toPickUp = kmFromMe(FROM_LAT, FROM_LNG), toReceiver = km(FROM_LAT, FROM_LNG, TO_LAT, TO_LNG);
        // Both are awaited together because they only fill in after the screen has loaded.
        await(() -> text(a, R.id.tv_diatance_one).equals(toPickUp) && text(a, R.id.tv_diatance_two).equals(toReceiver));
        assertEquals("帮我送", text(a, R.id.tv_help_type));
        assertEquals("￥12", text(a, R.id.tv_money));
        assertEquals(FROM, text(a, R.id.tv_from_address));
        assertEquals(TO, text(a, R.id.tv_to_address));
        click(a.findViewById(R.id.tv_to_mobile));
        Intent callReceiver = awaitIntent();
        assertEquals(Intent.ACTION_DIAL, callReceiver.getAction());
        assertEquals("tel:" + TO_MOBILE, callReceiver.getDataString());

        // Pick-up half: row one calls the sender and the current location is the sender's address;
        // each await waits for the next row to become pressable with its title.
        await(() -> step(a, R.id.cl_one).equals("致电下单人"));
        assertEquals("(" + id + ")", text(a, R.id.tv_current_order_id));
        assertEquals(FROM, text(a, R.id.tv_current_location));
        dial(a, R.id.cl_one, FROM_MOBILE);
        await(() -> step(a, R.id.cl_two).equals("我已到达"));
        press(a, R.id.cl_two);
        await(() -> step(a, R.id.cl_three).equals("拍照取货"));
        press(a, R.id.cl_three);
        Intent pick = awaitIntent();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File photo = new File(app().getCacheDir(), "pickup.jpg");
        // Any small file serves as the photo; its file Uri comes back as the picker's result,
        // which moves the task to the delivery half.
        Files.write(photo.toPath(), new byte[]{(byte) 0xff, (byte) 0xd8, (byte) 0xff, (byte) 0xd9});
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        // Delivery half: row one now calls the receiver, and the current location switches to the
        // receiver's address.
        await(() -> step(a, R.id.cl_one).equals("致电收货人"));
        assertEquals(TO, text(a, R.id.tv_current_location));
        dial(a, R.id.cl_one, TO_MOBILE);
        await(() -> step(a, R.id.cl_two).equals("我已送达"));
        press(a, R.id.cl_two);
        await(() -> step(a, R.id.cl_three).equals("输入极速确认吗"));
        // The right code is read from the backend; the dialog reports the goods fee of 12 as
        // already paid.
        assertEquals("商品费已支付12元", code(a, backend.finishCode(id)));
        // The finish panel is detected by tv_order_money appearing in the view tree.
        await(() -> a.findViewById(R.id.tv_order_money) != null);
        assertEquals("9.6元", text(a, R.id.tv_order_money));
        // The text must be a yyyy-MM-dd HH:mm stamp followed by the count for the first finished
        // order; the text itself is the failure message.
        assertTrue(text(a, R.id.tv_task_finish_times), text(a, R.id.tv_task_finish_times).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d完成第1单"));
        click(a.findViewById(R.id.tv_again));
        assertTrue(a.isFinishing());
    }

    @Test
    public void aQueueOrderFinishesAfterThreeStepsAWrongCodeIsRefusedAndLeavingKeepsLocationsFlowing() throws Exception {
        BackendServer backend = TestApp.backend();
        String token = rider(backend, "13728000002", true);
        // Type 4 is the queue kind; element 0 is later used as the token for the customer's
        // location query.
        String[] order = order(backend, "13828000002", 4);
        take(token, order[1]);
        List<Throwable> crashes = new ArrayList<>(); // what would end the app
        // Installed before the screens open, so errors from answers that arrive after the first
        // screen is gone land in the list instead of the default handler.
        RxJavaPlugins.setErrorHandler(crashes::add);
        synchronized (backend) { // a busy server: the rider leaves before the answers come
            close(open(TaskStatusActivity.class, new Intent(app(), TaskStatusActivity.class)));
        }
        // The second screen opens after the monitor is released and must load normally.
        TaskStatusActivity a = open(TaskStatusActivity.class, new Intent(app(), TaskStatusActivity.class));
        String toReceiver = kmFromMe(TO_LAT, TO_LNG);
        await(() -> text(a, R.id.tv_diatance_one).equals(toReceiver));
        // A queue order has one distance only, from the rider to the receiver's address; the
        // second one is hidden.
        assertEquals(View.GONE, a.findViewById(R.id.tv_diatance_two).getVisibility());
        // An empty list means the late answers for the closed screen raised nothing.
        assertEquals("[]", crashes.toString());

        await(() -> step(a, R.id.cl_one).equals("致电下单人"));
        // The current location is the receiver's address from the start; there is no pick-up half.
        assertEquals(TO, text(a, R.id.tv_current_location));
        dial(a, R.id.cl_one, TO_MOBILE);
        await(() -> step(a, R.id.cl_two).equals("我已到达"));
        press(a, R.id.cl_two);
        await(() -> step(a, R.id.cl_three).equals("输入极速确认吗"));
        String right = backend.finishCode(order[1]);
        // The wrong code is one more modulo 10000, padded to four digits: 0042 becomes 0043 and
        // 9999 wraps to 0000, so it never equals the right code.
        code(a, String.format("%04d", (Integer.parseInt(right) + 1) % 10000));
        await(() -> "收货码错误".equals(toast()));
        // The refused code leaves the finish panel absent, and the code step is then pressed again
        // with the right code.
        assertNull(a.findViewById(R.id.tv_order_money));
        code(a, right);
        await(() -> a.findViewById(R.id.tv_order_money) != null);
        assertEquals("16元", text(a, R.id.tv_order_money));

        // the rider leaves the screen and keeps working: the upload service's fixes go on
        close(a);
        // Location upload is started through the bound service right after the screen has closed.
        bindService().startUploadLocation();
        await(() -> {
            try {
                // Passes once the customer's query for the rider's last location answers code 200;
                // the checked exception is rethrown unchecked so the lambda needs no throws
                // clause.
                return "200".equals(post("api/index/getRiderLastLocation", order[0], "id", order[1]).get("code").getAsString());
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        call("rider/index/open", token, "id", "0"); // off work: not counted near other tests' customers
    }

    @Test
    public void withoutAnOrderInProgressBothTabsSayNoOrder() throws Exception {
        rider(TestApp.backend(), "13728000003", true);
        TaskStatusActivity a = open(TaskStatusActivity.class, new Intent(app(), TaskStatusActivity.class));
        // With limit -1, n occurrences split into n+1 pieces, so 3 pieces means the empty text
        // appears exactly twice, once per tab.
        await(() -> TestApp.screen(a).split("暂无订单", -1).length == 3);
        click(a.findViewById(R.id.tv_to_mobile)); // no number to call
        noneStarted();
    }
}
