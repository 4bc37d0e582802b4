/*
 * Replaces the parent's fragment form with its own layout by overriding initForm, which the
 * inherited onCreate calls after reading type. Contacts and addresses come in through
 * startActivityForResult. Once both addresses are set, queryPrice measures the distance and, below
 * 40 km, asks HelpdoPresenter for a price; the price arrives in showPrice, which sets isGetPrice.
 * uploadOrder checks the form, fills orderBean and sends it. getOrderId then keeps the task id and
 * opens the inherited pay dialog, whose choice returns through goToPayMoney to the presenter and
 * back through one of the goTo payment callbacks.
 */
package com.nordaro.tcfeiren.ui;

import android.content.Intent;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.services.core.LatLonPoint;
import com.nordaro.tcfeiren.R;
import com.nordaro.tcfeiren.Utils.DialogShow;
import com.nordaro.tcfeiren.Utils.DistanceUtils;
import com.nordaro.tcfeiren.Utils.ToastUtils;
import com.nordaro.tcfeiren.Utils.Utils;
import com.nordaro.tcfeiren.bean.AddressBean;
import com.nordaro.tcfeiren.bean.ContactBean;
import com.nordaro.tcfeiren.bean.GoodsItemsEntry;
import com.nordaro.tcfeiren.bean.OrderIdEntry;
import com.nordaro.tcfeiren.bean.PayEntry;
import com.nordaro.tcfeiren.bean.PriceEntry;
import com.nordaro.tcfeiren.bean.TaskOrderBean;
import com.nordaro.tcfeiren.callback.onRquest;
import com.nordaro.tcfeiren.fragment.HelpDoBaseFragment;
import com.nordaro.tcfeiren.view.ClearEditText;

import java.util.ArrayList;

/**
 * Send (type 2) and take (type 3) form: the sender's and the receiver's number and address, the
 * distance price, then releaseTask and HelpDoActivity's pay dialog. The order goes out at once
 * (time "0").
 */
public class HelpDoActivity1 extends HelpDoActivity implements HelpdoConstract.HelpdoView {

    @BindView(R.id.iv_back)
    ImageView mImageViewBack;
    @BindView(R.id.tv_use_notice)
    TextView tvUseNotice;
    @BindView(R.id.send_toolbar)
    RelativeLayout sendToolbar;
    @BindView(R.id.send_items)
    LinearLayout sendItems;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.iv_send_contacts)
    ImageView ivSendContacts;
    @BindView(R.id.et_send_number)
    ClearEditText etSendNumber;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_common_send)
    TextView tvCommonSend;
    @BindView(R.id.tv_send_address)
    TextView tvSendAddress;
    @BindView(R.id.ll_send_info)
    LinearLayout llSendInfo;
    @BindView(R.id.tv_bring_number)
    TextView tvBringNumber;
    @BindView(R.id.iv_bring_contacts)
    ImageView ivBringContacts;
    @BindView(R.id.et_bring_number)
    ClearEditText etBringNumber;
    @BindView(R.id.tv_bring)
    TextView tvBring;
    @BindView(R.id.tv_common_bring_address)
    TextView tvCommonBringAddress;
    @BindView(R.id.ll_bring_info)
    LinearLayout llBringInfo;
    @BindView(R.id.tv_beizhu_title)
    TextView tvBeizhuTitle;
    @BindView(R.id.tv_bring_address)
    ClearEditText tvBringAddress;
    @BindView(R.id.tv_send_time_title)
    TextView tvSendTimeTitle;
    @BindView(R.id.tv_time_detail)
    TextView tvTimeDetail;
    @BindView(R.id.iv_select_time)
    ImageView ivSelectTime;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.tv_receiver_address)
    TextView tvReceiverAddress;

    /**
     * The presenter gets this view at field initialisation, before onCreate; its subscriptions are
     * cleared in onDestroy.
     */
    HelpdoPresenter helpdoPresenter = new HelpdoPresenter(this);
    /**
     * One bean is reused across submits, so values from an earlier attempt stay unless uploadOrder
     * overwrites them.
     */
    TaskOrderBean orderBean = new TaskOrderBean();
    AddressBean addressFrom;
    AddressBean addressTo;
    /**
     * Distance text from DistanceUtils, checked against 40 and sent with the order.
     */
    String km;
    /**
     * Set to false at the start of each price query and to true only in showPrice, so an order
     * cannot be submitted with a stale or missing price.
     */
    boolean isGetPrice;
    /**
     * Null until the server returns a task id; after that, both payment and any resubmit use this
     * id.
     */
    String orderId;

    @Override
    protected void initForm() {
        setContentView(R.layout.activity_help_do1);
        ButterKnife.bind(this);
        // Type 2 keeps the layout's send labels; type 3 relabels the first block for pickup.
        if (type == 3) {
            tvSend.setText("取货信息");
            tvAddress.setText("取货地址");
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_send_contacts, R.id.tv_send_address, R.id.iv_bring_contacts, R.id.et_bring_number,
            R.id.tv_bring_address, R.id.tv_pay, R.id.tv_receiver_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_send_contacts:
                // Contact picks use codes 200 and 201. onActivityResult detects contacts by code
                // >= 200, so address codes must stay below 200.
                startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI), 200);
                break;
            case R.id.iv_bring_contacts:
                startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI), 201);
                break;
            case R.id.tv_send_address:
                // Code 102 is the from address. onActivityResult treats any other code below 200
                // as the to address.
                startActivityForResult(new Intent(this, AddAddressActivity.class), 102);
                break;
            case R.id.tv_receiver_address:
                startActivityForResult(new Intent(this, AddAddressActivity.class), 100);
                break;
            case R.id.tv_pay:
                uploadOrder();
                break;
            default:
                break;
        }
    }

    /**
     * Contacts come back on 200 (sender) and 201 (receiver), addresses on 102 (from) and 100 (to).
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or backing out of AddAddressActivity, changes nothing.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode >= 200) {
            // When readContact returns null, the number field is left as it was.
            ContactBean contactBean = HelpDoBaseFragment.readContact(this, data.getData());
            if (contactBean != null) {
                (requestCode == 200 ? etSendNumber : etBringNumber).setText(contactBean.getMobile());
            }
            return;
        }
        AddressBean addressBean = data.getParcelableExtra("choose_area");
        if (requestCode == 102) {
            addressFrom = addressBean;
            tvSendAddress.setText(addressFrom.getAddress());
        } else {
            addressTo = addressBean;
            tvReceiverAddress.setText(addressTo.getAddress());
        }
        // The price is queried only when both ends are set, and choosing either end again queries
        // it anew.
        if (addressFrom != null && addressTo != null) {
            queryPrice();
        }
    }

    private void queryPrice() {
        // Cleared before the asynchronous call, so the old price cannot be submitted while the new
        // one is pending.
        isGetPrice = false;
        DistanceUtils.getInstance().calculateDisatance(this, new LatLonPoint(addressFrom.getLatitude(), addressFrom.getLongitude()),
                new LatLonPoint(addressTo.getLatitude(), addressTo.getLongitude()), 1, new onRquest<String>() {
                    @Override
                    public void onSucess(String val) {
                        km = val;
                        // The distance is parsed as a number. For example, "39.5" leads to a price
                        // query, while "40" shows a toast and no query, which leaves isGetPrice
                        // false and blocks submitting.
                        if (Double.valueOf(km) >= 40) {
                            ToastUtils.showShortToast("起点与终点距离不能超过40公里");
                        } else {
                            helpdoPresenter.queryPrice(type, km, 0, 0);
                        }
                    }

                    @Override
                    public void onFailed(String msg) {
                        // On failure no price is asked for, so isGetPrice stays false.
                        ToastUtils.showShortToast("请检查当前网络");
                    }
                });
    }

    private void uploadOrder() {
        String fromMobile = etSendNumber.getText().toString();
        String toMobile = etBringNumber.getText().toString();
        // The checks run in order: phone numbers, then addresses, then price. Each failure shows
        // its own toast and returns before anything is sent.
        if (!Utils.isVaildPhoneNumber(fromMobile) || !Utils.isVaildPhoneNumber(toMobile)) {
            ToastUtils.showShortToast("请输入正确手机号");
            return;
        }
        if (addressFrom == null || addressTo == null) {
            ToastUtils.showShortToast("请选择地址");
            return;
        }
        if (!isGetPrice) {
            ToastUtils.showShortToast("请检查当前网络");
            return;
        }
        // A second submit sends the task id the first one got.
        if (!TextUtils.isEmpty(orderId)) {
            orderBean.setTaskId(orderId);
        }
        orderBean.setTypeId(type);
        orderBean.setKm(km);
        orderBean.setFromAddress(addressFrom.getAddress());
        orderBean.setFromAddressMobile(fromMobile);
        orderBean.setFromLat("" + addressFrom.getLatitude());
        orderBean.setFromLng("" + addressFrom.getLongitude());
        orderBean.setProviceId(addressFrom.getProviceId());
        orderBean.setAreaId(addressTo.getArea());
        orderBean.setToAddress(addressTo.getAddress());
        orderBean.setToAddressDetail(tvBringAddress.getText().toString());
        orderBean.setToAddressMobile(toMobile);
        orderBean.setToLat("" + addressTo.getLatitude());
        orderBean.setToLng("" + addressTo.getLongitude());
        orderBean.setTime("0");
        // The total is taken from the text that showPrice wrote.
        orderBean.setOrderTotalMoney(tvTotalMoney.getText().toString());
        // The presenter answers through getOrderId, or through showToast when it fails.
        helpdoPresenter.uploadOrderInfo(orderBean);
    }

    @Override
    protected void goToPayMoney(String payType) {
        // Uses the stored orderId directly, because this form has no helpDoFragment for the
        // parent's version to call.
        helpdoPresenter.dopay(orderId, payType);
    }

    @Override
    public void showPrice(PriceEntry priceEntry) {
        isGetPrice = true;
        // Parsed and printed with a "0" appended. For example, "12.5" becomes 12.5f, which shows
        // as "12.50", and "12" becomes 12.0, which shows as "12.00".
        tvTotalMoney.setText(Float.parseFloat(priceEntry.getPrice()) + "0");
    }

    @Override
    public void getOrderId(OrderIdEntry entry) {
        orderId = entry.getTaskId();
        // With a null task id no dialog is shown and orderId stays null.
        if (orderId != null) {
            // orderBean is passed so that payAccount can save it under the task id.
            showPayDialog(entry, orderBean);
        }
    }

    @Override
    public void goToWechatPay(PayEntry payEntry) {
        payWechat(payEntry);
    }

    @Override
    public void goToZhihubao(PayEntry alipay) {
        payZhihubao(alipay);
    }

    @Override
    public void goToAccount() {
        payAccount();
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showShortToast(msg);
    }

    @Override
    public void showProgress() {
        DialogShow.createDialog(this);
    }

    @Override
    public void cancelProgress() {
        DialogShow.cancel();
    }

    @Override
    public void enterFindQS(String id) {
    }

    @Override
    public void showGoodsItem(ArrayList<GoodsItemsEntry> goodsItemsEntry) {
    }

    @Override
    public void setPresenter(Object presenter) {
    }

    @Override
    protected void onDestroy() {
        // Clearing subscriptions and cancelling the pending distance query stop late callbacks
        // from touching the views of a destroyed activity.
        helpdoPresenter.clearDisponse();
        DistanceUtils.getInstance().cancelCalculate();
        super.onDestroy();
    }
}
