/*
 * Robolectric tests that pay a released queue order through the pay dialog, using the shared
 * OrderFlow and OrderFormTest helpers. releasedFrom opens the queue form from the home screen,
 * fills it, and waits until the pay dialog is open. Each test then chooses a payment item with
 * OrderFlow.pay. It checks the toasts, the wallet balance from the backend, the saved preferences
 * and, after a wallet payment, the home screen's order bar.
 */
package com.nordaro.tcfeiren.ui;

import static com.nordaro.tcfeiren.TestApp.await;
import static com.nordaro.tcfeiren.TestApp.call;
import static com.nordaro.tcfeiren.TestApp.click;
import static com.nordaro.tcfeiren.ui.OrderFlow.customer;
import static com.nordaro.tcfeiren.TestApp.nextStarted;
import static com.nordaro.tcfeiren.ui.OrderFlow.pay;
import static com.nordaro.tcfeiren.ui.OrderFlow.pick;
import static com.nordaro.tcfeiren.ui.OrderFlow.start;
import static com.nordaro.tcfeiren.TestApp.text;
import static com.nordaro.tcfeiren.ui.OrderFlow.type;
import static com.nordaro.tcfeiren.ui.OrderFormTest.SOUTH;
import static com.nordaro.tcfeiren.ui.OrderFormTest.awaitToast;
import static com.nordaro.tcfeiren.ui.OrderFormTest.payDialogFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.nordaro.tcfeiren.R;
import com.nordaro.tcfeiren.TestApp;
import com.nordaro.tcfeiren.Utils.SharePreferenceUtils;
import com.nordaro.tcfeiren.bean.TaskOrderBean;
import com.nordaro.tcfeiren.waitorder.UserWaitForOrderActivity;

import backend.BackendServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J16: paying a released order by wallet, WeChat or Alipay; the home's order bar. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {

    @After
    public void tearDown() {
        // Closes every screen started through OrderFlow.start after each test.
        OrderFlow.closeAll();
    }

    /** The queue form opened from the home, filled and released: the pay dialog is open. */
    private static HelpDoActivity releasedFrom(MainActivity home, String token) throws Exception {
        click(home, R.id.ll_help_paidui);
        // The home tap only records an intent, so the form is started from it here.
        HelpDoActivity queue = start(HelpDoActivity.class, nextStarted());
        type(queue, R.id.et_queue_number, "13912345006");
        pick(queue, R.id.tv_queue_address, SOUTH);
        // A queue order costs 20.00, the amount the wallet checks below depend on.
        await(() -> text(queue, R.id.tv_total_money).equals("20.00"));
        payDialogFor(queue, token);
        return queue;
    }

    @Test
    public void walletPaymentKeepsTheOrderAndTheHomeBarOpensTheWaitingScreen() throws Exception {
        BackendServer backend = TestApp.backend();
        // LitePal is set up because the paid order is looked up in its local store below.
        LitePal.initialize(RuntimeEnvironment.getApplication());
        String token = customer(backend, "13800001601");
        // 50 in the wallet minus the 20.00 order leaves the 30.00 checked below.
        backend.deposit("13800001601", 50);
        MainActivity home = start(MainActivity.class, null);
        HelpDoActivity queue = releasedFrom(home, token);
        String id = queue.orderIdEntry.getTaskId();

        pay(0);
        awaitToast("支付成功");
        assertTrue(queue.isFinishing());
        assertEquals(id, SharePreferenceUtils.getString("pay_sucess_orderId"));
        // The paid order is saved once in the local store under its task id.
        assertEquals(1, LitePal.where("taskId = ?", id).find(TaskOrderBean.class).size());
        assertEquals("30.00", call("api/ucenter/getUser", token).getAsJsonObject().get("money").getAsString());
        // The home bar shows once a countdown in seconds is running.
        await(() -> home.findViewById(R.id.ll_order_status).getVisibility() == View.VISIBLE
                && text(home, R.id.tv_remain_time).endsWith("秒"));

        click(home, R.id.ll_order_status);
        Intent wait = nextStarted();
        assertEquals(UserWaitForOrderActivity.class.getName(), wait.getComponent().getClassName());
        assertEquals(id, wait.getStringExtra("orderId"));
        // The waiting screen gets the order id, status "0", kind "4" and the saved order.
        assertEquals("0", wait.getStringExtra("status"));
        assertEquals("4", wait.getStringExtra("type"));
        assertEquals("合肥南站", ((TaskOrderBean) wait.getSerializableExtra("orderInfo")).getToAddress());
        assertTrue(wait.hasExtra("now_cutDown"));
    }

    @Test
    public void walletShortOfMoneyWeChatAndAlipayLeaveTheOrderUnpaid() throws Exception {
        BackendServer backend = TestApp.backend();
        String token = customer(backend, "13800001602");
        // 19 is less than the 20.00 order, so the wallet payment is refused.
        backend.deposit("13800001602", 19);
        MainActivity home = start(MainActivity.class, null);
        HelpDoActivity queue = releasedFrom(home, token);

        pay(0);
        awaitToast("余额不足");
        // Taps pay again to reopen the dialog before each other payment item.
        payDialogFor(queue, token);
        pay(1);
        awaitToast("微信支付未完成，订单未支付");
        payDialogFor(queue, token);
        pay(2);
        awaitToast("支付宝支付未完成，订单未支付");
        assertFalse(queue.isFinishing());
        // No payment finished, so no order id is saved and no countdown shows.
        assertEquals("", SharePreferenceUtils.getString("pay_sucess_orderId"));
        assertEquals("", text(home, R.id.tv_remain_time));
        // The balance is unchanged at 19.00.
        assertEquals("19.00", call("api/ucenter/getUser", token).getAsJsonObject().get("money").getAsString());
    }
}
