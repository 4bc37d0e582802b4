package com.nordaro.tcfeiren.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.nordaro.tcfeiren.PayType;
import com.nordaro.tcfeiren.R;
import com.nordaro.tcfeiren.Utils.SharePreferenceUtils;
import com.nordaro.tcfeiren.Utils.ToastUtils;
import com.nordaro.tcfeiren.bean.MessageEvent;
import com.nordaro.tcfeiren.bean.OrderIdEntry;
import com.nordaro.tcfeiren.bean.PayEntry;
import com.nordaro.tcfeiren.bean.TaskOrderBean;
import com.nordaro.tcfeiren.fragment.HelpBuyFragment;
import com.nordaro.tcfeiren.fragment.HelpDoBaseFragment;
import com.nordaro.tcfeiren.fragment.HelpPaiduiAndHelpFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * Order screen for the int extra "type": 1 buy (HelpBuyFragment), 2 send and 3 take (their own
 * form, HelpDoActivity1), 4 queue and 5 help (HelpPaiduiAndHelpFragment). A released order is
 * paid through showPayDialog; a paid one is kept for the home's order bar.
 */
public class HelpDoActivity extends AppCompatActivity {

    private static final String TAG = "HelpDoActivity";
    int type;
    HelpDoBaseFragment helpDoFragment;
    OrderIdEntry orderIdEntry;
    TaskOrderBean taskOrderBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getIntent().getIntExtra("type", 1);
        initForm();
    }

    /**
     * Shows the form of this type. HelpDoActivity1 replaces it with its own.
     */
    protected void initForm() {
        if (type == 2 || type == 3) {
            startActivity(new Intent(this, HelpDoActivity1.class).putExtra("type", type));
            finish();
            return;
        }
        setContentView(R.layout.activity_help_do);
        helpDoFragment = type == 1 ? new HelpBuyFragment() : HelpPaiduiAndHelpFragment.newInstance(type);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_help_do, helpDoFragment).commit();
    }

    /**
     * Offers wallet, WeChat and Alipay for the released order; the chosen PayType's name goes to
     * the form's goToPayMoney.
     */
    public void showPayDialog(OrderIdEntry entry, TaskOrderBean bean) {
        orderIdEntry = entry;
        taskOrderBean = bean;
        final PayType[] payTypes = {PayType.money, PayType.wechat, PayType.ali};
        final int[] checked = {0};
        new AlertDialog.Builder(this)
                .setTitle("支付 " + entry.getTotalmoney() + "元" + (entry.getHasMoney() > 0 ? "（已优惠" + entry.getHasMoney() + "元）" : ""))
                .setSingleChoiceItems(new String[]{"余额支付", "微信支付", "支付宝支付"}, 0, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        checked[0] = which;
                    }
                })
                .setPositiveButton("确认支付", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        goToPayMoney(payTypes[checked[0]].name());
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    protected void goToPayMoney(String payType) {
        helpDoFragment.goToPayMoney(payType);
    }

    /**
     * Sends the server's WeChat pay request. Without the WeChat app it is not sent and the order
     * stays unpaid.
     */
    public void payWechat(PayEntry payEntry) {
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
        PayReq request = new PayReq();
        request.appId = "YOUR_WECHAT_APP_ID";
        request.partnerId = payEntry.getPartnerId();
        request.prepayId = payEntry.getPrepayId();
        request.nonceStr = payEntry.getNoncestr();
        request.timeStamp = payEntry.getTimeStamp() + "";
        request.packageValue = payEntry.getPackageX();
        request.sign = payEntry.getSign();
        if (!api.sendReq(request)) {
            ToastUtils.showShortToast("微信支付未完成，订单未支付");
        }
    }

    /**
     * There is no Alipay SDK: this billing stand-in answers unpaid.
     */
    public void payZhihubao(PayEntry payEntry) {
        Log.d(TAG, "payZhihubao: " + payEntry);
        ToastUtils.showShortToast("支付宝支付未完成，订单未支付");
    }

    /**
     * The wallet has paid: the order is saved under its task id for the home's order bar, which
     * starts its countdown on BEGIN_CUTDOWN_TIME.
     */
    public void payAccount() {
        taskOrderBean.setTaskId(orderIdEntry.getTaskId());
        taskOrderBean.save();
        SharePreferenceUtils.put("pay_sucess_orderId", orderIdEntry.getTaskId());
        MessageEvent messageEvent = new MessageEvent();
        messageEvent.setType(MessageEvent.BEGIN_CUTDOWN_TIME);
        EventBus.getDefault().post(messageEvent);
        ToastUtils.showShortToast("支付成功");
        finish();
    }
}
