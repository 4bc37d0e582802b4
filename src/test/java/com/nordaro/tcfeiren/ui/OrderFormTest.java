/*
 * Robolectric tests for the order form of each kind, with the form kind passed in the intent's
 * "type" extra, and for the cost-breakdown screen. Tests fill a form through OrderFlow's type and
 * pick helpers, plus pickContact, which fakes a contacts pick. Checks come from toasts, shown
 * totals, or the order read back from the backend. payDialogFor taps pay, waits until the form
 * holds an order id and a pay dialog is open, then fetches that order with task(). Two tests hold
 * back RxJava's io work with a TestScheduler to check what happens when an answer arrives late.
 * The three places and payDialogFor and awaitToast are also used by PayTest.
 */
package com.nordaro.tcfeiren.ui;

import static com.nordaro.tcfeiren.TestApp.await;
import static com.nordaro.tcfeiren.TestApp.click;
import static com.nordaro.tcfeiren.ui.OrderFlow.customer;
import static com.nordaro.tcfeiren.TestApp.nextStarted;
import static com.nordaro.tcfeiren.ui.OrderFlow.pick;
import static com.nordaro.tcfeiren.ui.OrderFlow.place;
import static com.nordaro.tcfeiren.ui.OrderFlow.start;
import static com.nordaro.tcfeiren.ui.OrderFlow.task;
import static com.nordaro.tcfeiren.TestApp.text;
import static com.nordaro.tcfeiren.ui.OrderFlow.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.NumberPicker;

import com.google.gson.JsonObject;
import com.nordaro.tcfeiren.R;
import com.nordaro.tcfeiren.TestApp;
import com.nordaro.tcfeiren.bean.AddressBean;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J12-J15: the order forms of the five kinds, their checks, and the cost breakdown. */
@RunWith(RobolectricTestRunner.class)
public class OrderFormTest {
    /**
     * place() derives the province id from the first two digits of the area code, so "340102"
     * gives "340000"; STATION and SOUTH are used together for a valid order.
     */
    static final AddressBean STATION = place("合肥火车站", 31.883694, 117.309285, "340102");
    static final AddressBean SOUTH = place("合肥南站", 31.799240, 117.288740, "340111");
    /**
     * Paired with SOUTH, this place is refused as more than 40 km apart.
     */
    static final AddressBean WUHU = place("芜湖站", 31.341890, 118.369420, "340202");

    @After
    public void tearDown() {
        // Closes every screen started through OrderFlow.start, last first.
        OrderFlow.closeAll();
    }

    /**
     * Kinds used here are 1 buy, 2 send, 3 take, 4 queue and 5 quick help; kinds 2 and 3 forward
     * to HelpDoActivity1.
     */
    static HelpDoActivity form(int type) throws Exception {
        TestApp.backend();
        return start(HelpDoActivity.class, new Intent().putExtra("type", type));
    }

    /** Taps pay and waits for the pay dialog; answers the released order as the backend keeps it. */
    static JsonObject payDialogFor(HelpDoActivity form, String token) throws Exception {
        // Clears earlier dialogs so a pay dialog left from an earlier tap cannot satisfy the wait;
        // PayTest calls this more than once per test.
        ShadowDialog.reset();
        click(form, R.id.tv_pay);
        // The class is named in full because this file imports android.app.AlertDialog, but the
        // pay dialog is the support one that OrderFlow.pay uses.
        await(() -> form.orderIdEntry != null && ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog);
        // Answers the order as the backend stored it, looked up by the id the form received.
        return task(token, form.orderIdEntry.getTaskId());
    }

    static void awaitToast(String text) throws InterruptedException {
        await(() -> ShadowToast.showedToast(text));
    }

    /** Taps a form's contacts icon and answers the pick with a phone row of that number and name. */
    static void pickContact(Activity form, int icon, String number, String name) {
        // The resolver returns this cursor for the row URI; column 0 answers the number and any
        // other column answers the name.
        Uri row = Uri.parse("content://com.android.contacts/data/phones/1");
        shadowOf(form.getContentResolver()).setCursor(row, new BaseCursor() {
            @Override public boolean moveToFirst() { return true; }
            @Override public String getString(int column) { return column == 0 ? number : name; }
            @Override public void close() { }
        });
        click(form, icon);
        ShadowActivity.IntentForResult request = shadowOf(form).getNextStartedActivityForResult();
        // Answers the contacts request with the row URI, so the form reads the number and name
        // from the cursor above.
        shadowOf(form).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(row));
        // Runs pending main-thread work so the picked number is in the form before the caller goes
        // on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // ---- J12 buy for me

    @Test
    public void buyOrderReachesTheBackendWithTheFormsValues() throws Exception {
        String token = customer(TestApp.backend(), "13800001201");
        HelpDoActivity buy = form(1);
        RecyclerView goods = buy.findViewById(R.id.rv_goods_items);
        // The goods list loads asynchronously; the form is filled only after it has items.
        await(() -> goods.getAdapter() != null && goods.getAdapter().getItemCount() > 0);
        // The spaces in this number are dropped, as the 13912345678 check below shows.
        pickContact(buy, R.id.iv_bring_contacts, "139 1234 5678", "张三");
        pick(buy, R.id.tv_buy_address, STATION);
        pick(buy, R.id.tv_receiver_address, SOUTH);
        // The cost button appears once both places are set and a price has come.
        await(() -> buy.findViewById(R.id.bt_detail_cost).getVisibility() == View.VISIBLE);
        // A lone "." is typed first to show the price field takes it before the real value.
        type(buy, R.id.et_goods_price, ".");
        type(buy, R.id.et_goods_price, "20.55");
        assertTrue(text(buy, R.id.tv_total_money).matches("\\d+\\.\\d\\d"));

        JsonObject t = payDialogFor(buy, token);
        assertEquals(1, t.get("typeId").getAsInt());
        assertEquals("合肥火车站", t.get("fromAddress").getAsString());
        assertEquals("合肥南站", t.get("toAddress").getAsString());
        assertEquals("13912345678", t.get("toAddressMobile").getAsString());
        assertEquals(20.55, t.get("goodsPrice").getAsDouble(), 1e-9);
        assertEquals(Double.parseDouble(text(buy, R.id.tv_total_money)), t.get("totalPrice").getAsDouble(), 1e-9);
        // The total is more than the 20.55 goods price and equals the shown total.
        assertTrue(t.get("totalPrice").getAsDouble() > 20);
    }

    @Test
    public void buyFormChecksEachFieldInTurnAndRefusesPlaces40KmApart() throws Exception {
        // No customer is logged in: each of the checks below stops the tap before any request.
        HelpDoActivity buy = form(1);
        click(buy, R.id.tv_pay);
        assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast());
        type(buy, R.id.et_bring_number, "13912345678");
        click(buy, R.id.tv_pay);
        assertEquals("请输入正确收货地址", ShadowToast.getTextOfLatestToast());
        // The checks go in turn: number, then receiver address, then buy address.
        pick(buy, R.id.tv_receiver_address, SOUTH);
        click(buy, R.id.tv_pay);
        assertEquals("请输入正确购买地址", ShadowToast.getTextOfLatestToast());

        pick(buy, R.id.tv_buy_address, WUHU);
        // WUHU against SOUTH is refused, and both addresses are then cleared.
        awaitToast("起点与终点距离不能超过40公里");
        assertEquals("", text(buy, R.id.tv_buy_address));
        assertEquals("", text(buy, R.id.tv_receiver_address));

        pick(buy, R.id.tv_buy_address, STATION);
        pick(buy, R.id.tv_receiver_address, SOUTH);
        await(() -> buy.findViewById(R.id.bt_detail_cost).getVisibility() == View.VISIBLE);
        click(buy, R.id.tv_pay);
        // With both places valid, the goods price is asked for last.
        assertEquals("请输入商品价格", ShadowToast.getTextOfLatestToast());

        // a picked contact's number, cut short afterwards, is refused again
        pickContact(buy, R.id.iv_bring_contacts, "13912345678", "张三");
        type(buy, R.id.et_goods_price, "20");
        type(buy, R.id.et_bring_number, "139");
        click(buy, R.id.tv_pay);
        assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast());
    }

    // ---- J13 send and take

    @Test
    public void sendOrderOpensItsOwnFormAndReachesThePayDialog() throws Exception {
        String token = customer(TestApp.backend(), "13800001301");
        HelpDoActivity host = form(2);
        // Send kind finishes at once and starts HelpDoActivity1 with the kind.
        assertTrue(host.isFinishing());
        Intent next = nextStarted();
        assertEquals(HelpDoActivity1.class.getName(), next.getComponent().getClassName());
        HelpDoActivity1 send = start(HelpDoActivity1.class, next);
        type(send, R.id.et_send_number, "13912345001");
        type(send, R.id.et_bring_number, "13912345002");
        pick(send, R.id.tv_send_address, STATION);
        pick(send, R.id.tv_receiver_address, SOUTH);
        await(() -> !text(send, R.id.tv_total_money).isEmpty());

        JsonObject t = payDialogFor(send, token);
        assertEquals(2, t.get("typeId").getAsInt());
        assertEquals("13912345001", t.get("fromAddressMobile").getAsString());
        assertEquals("13912345002", t.get("toAddressMobile").getAsString());
        assertEquals(Double.parseDouble(text(send, R.id.tv_total_money)), t.get("totalPrice").getAsDouble(), 1e-9);

        // The take form forwards the same way; only its started intent is used.
        form(3);
        HelpDoActivity1 take = start(HelpDoActivity1.class, nextStarted());
        assertEquals("取货信息", text(take, R.id.tv_send));

        // left while its order is being released: the late answer opens no pay dialog
        type(take, R.id.et_send_number, "13912345001");
        type(take, R.id.et_bring_number, "13912345002");
        pick(take, R.id.tv_send_address, STATION);
        pick(take, R.id.tv_receiver_address, SOUTH);
        await(() -> !text(take, R.id.tv_total_money).isEmpty());
        // Replaces the io scheduler so the release request waits until triggerActions.
        TestScheduler held = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(s -> held);
        click(take, R.id.tv_pay);
        // The screens are closed while the request is still held.
        OrderFlow.closeAll();
        // Restores the real schedulers before the held work runs.
        RxJavaPlugins.reset();
        held.triggerActions();
        shadowOf(Looper.getMainLooper()).idle();
        // After the late answer, the closed form still has no order id.
        assertNull(take.orderIdEntry);
    }

    // ---- J14 queue and quick help

    @Test
    public void queueOrderSendsTheChosenPlaceAsItsAddress() throws Exception {
        String token = customer(TestApp.backend(), "13800001401");
        HelpDoActivity queue = form(4);
        // The dashes in this number are dropped, as the toAddressMobile check below shows.
        pickContact(queue, R.id.iv_queue_contacts, "139-1234-5003", "李四");
        pick(queue, R.id.tv_queue_address, SOUTH);
        // Once the queue address is picked, the total comes out as 20.00.
        await(() -> text(queue, R.id.tv_total_money).equals("20.00"));

        JsonObject t = payDialogFor(queue, token);
        assertEquals(4, t.get("typeId").getAsInt());
        assertEquals("13912345003", t.get("toAddressMobile").getAsString());
        assertEquals("合肥南站", t.get("toAddress").getAsString());
        // The order's coordinates are SOUTH's latitude and longitude.
        assertEquals(31.799240, t.get("toLat").getAsDouble(), 1e-6);
        assertEquals(117.288740, t.get("toLng").getAsDouble(), 1e-6);
        assertEquals(20, t.get("totalPrice").getAsDouble(), 1e-9);
    }

    @Test
    public void quickHelpFormAsksForANumberThenAnAddress() throws Exception {
        HelpDoActivity help = form(5);
        assertEquals("极速帮帮", text(help, R.id.tv_toolbar_title));
        click(help, R.id.tv_pay);
        assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast());
        type(help, R.id.et_queue_number, "13912345004");
        click(help, R.id.tv_pay);
        assertEquals("请输入正确地址", ShadowToast.getTextOfLatestToast());
        // The cost button stays hidden while no address is set.
        assertEquals(View.GONE, help.findViewById(R.id.bt_detail_cost).getVisibility());

        // a number cut short after the form once passed is refused again
        pick(help, R.id.tv_queue_address, SOUTH);
        await(() -> !text(help, R.id.tv_total_money).equals("0")); // a price has come
        type(help, R.id.et_service_money, ".");
        type(help, R.id.et_service_money, "0.55");
        // The service money is added to the 15.00 price: 15.00 + 0.55 gives 15.55.
        assertEquals("15.55", text(help, R.id.tv_total_money));
        type(help, R.id.et_service_money, "");
        // An empty service field counts as zero, so the total goes back to 15.00.
        assertEquals("15.00", text(help, R.id.tv_total_money));
        TestScheduler held = new TestScheduler(); // a start time leaves the price as it is
        RxJavaPlugins.setIoSchedulerHandler(s -> held);
        // Confirming the time dialog while io work is held; running it afterwards leaves the total
        // at 15.00.
        click(help, R.id.rl_paidui_time);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        RxJavaPlugins.reset();
        held.triggerActions();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("15.00", text(help, R.id.tv_total_money));
        type(help, R.id.et_queue_number, "139");
        click(help, R.id.tv_pay);
        assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast());
        // Refused at the number check, so no order is ever released.
        assertNull(help.orderIdEntry);
    }

    // ---- J15 cost breakdown

    @Test
    public void costBreakdownShowsThePricePartsAndTheTotal() throws Exception {
        HelpDoActivity queue = form(4);
        type(queue, R.id.et_queue_number, "13912345005");
        pick(queue, R.id.tv_queue_address, SOUTH);
        await(() -> text(queue, R.id.tv_total_money).equals("20.00"));
        click(queue, R.id.rl_paidui_long); // 2 h 30 min: 90 min over the first hour at 0.3 元
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ((NumberPicker) picker.findViewById(R.id.np_hour)).setValue(2);
        ((NumberPicker) picker.findViewById(R.id.np_minute)).setValue(30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // 2 h 30 min is 150 min, or 90 min past the first hour; 90 × 0.3 gives 27, and 20 + 27
        // gives 47.00.
        await(() -> text(queue, R.id.tv_total_money).equals("47.00"));
        click(queue, R.id.bt_detail_cost);
        Intent next = nextStarted();
        // The breakdown opens as a new screen, started below from its intent.
        assertEquals(DetailCostActivity.class.getName(), next.getComponent().getClassName());

        DetailCostActivity cost = start(DetailCostActivity.class, next);
        assertEquals("排队费用：47元", text(cost, R.id.tv_cost_price));
        assertEquals("起步价：20元", text(cost, R.id.tv_cost_start_price));
        // The over-distance field shows minutes for a queue order.
        assertEquals("超出时长：90分钟", text(cost, R.id.tv_cost_over_km));
        assertEquals("超时费：27元", text(cost, R.id.tv_cost_over_price));
        assertEquals("地址：合肥南站", text(cost, R.id.tv_cost_from));
        assertEquals("合计：47.00元", text(cost, R.id.tv_cost_total));
        // A queue order has one address, so the "to" line is hidden.
        assertEquals(View.GONE, cost.findViewById(R.id.tv_cost_to).getVisibility());
    }
}
