/*
 * Builds and submits a "buy on behalf" order: the user picks a buy address and a receiver address,
 * enters the receiver's phone, the goods price and a tip, and picks a time and a goods category.
 * Reactive text-change streams drive everything. A change of either address triggers a distance
 * calculation and a server price query, price or tip edits recompute the shown total, and a
 * validation stream keeps `isFullRight` and `toastTips` current. Presenter callbacks (`showPrice`,
 * `showGoodsItem`, `getOrderId`, the pay routes) write the shared fields read by `uploadOrder`.
 * Paying therefore needs the form valid and a price received first.
 */
package com.nordaro.tcfeiren.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.services.core.LatLonPoint;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.nordaro.tcfeiren.PayType;
import com.nordaro.tcfeiren.R;
import com.nordaro.tcfeiren.Utils.DialogShow;
import com.nordaro.tcfeiren.Utils.DistanceUtils;
import com.nordaro.tcfeiren.Utils.ToastUtils;
import com.nordaro.tcfeiren.Utils.Utils;
import com.nordaro.tcfeiren.adapter.GoodsItemsAdapter;
import com.nordaro.tcfeiren.bean.AddressBean;
import com.nordaro.tcfeiren.bean.ContactBean;
import com.nordaro.tcfeiren.bean.GoodsItemsEntry;
import com.nordaro.tcfeiren.bean.MessageEvent;
import com.nordaro.tcfeiren.bean.OrderIdEntry;
import com.nordaro.tcfeiren.bean.PayEntry;
import com.nordaro.tcfeiren.bean.PriceEntry;
import com.nordaro.tcfeiren.bean.TaskOrderBean;
import com.nordaro.tcfeiren.callback.OnGoodsItemSelect;
import com.nordaro.tcfeiren.callback.OnSelected;
import com.nordaro.tcfeiren.callback.onRquest;
import com.nordaro.tcfeiren.ui.AddAddressActivity;
import com.nordaro.tcfeiren.ui.HelpDoActivity;
import com.nordaro.tcfeiren.ui.HelpdoConstract;
import com.nordaro.tcfeiren.ui.HelpdoPresenter;
import com.nordaro.tcfeiren.ui.MlBaseWebViewActivity;
import com.nordaro.tcfeiren.view.ClearEditText;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function4;

import java.util.ArrayList;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 代买
 */
public class HelpBuyFragment extends HelpDoBaseFragment implements HelpdoConstract.HelpdoView, OnGoodsItemSelect {

    private static final String TAG = "HelpBuyFragment";
    @BindView(R.id.tv_buy_address)
    TextView tvFromAddress;
    @BindView(R.id.tv_receiver_address)
    TextView tvToAddress;
    @BindView(R.id.et_bring_number)
    ClearEditText etBringNumber;
    @BindView(R.id.iv_bring_contacts)
    ImageView ivBringContacts;
    @BindView(R.id.rl_goods_price)
    RelativeLayout rlGoodsPrice;
    @BindView(R.id.iv_select_time)
    ImageView ivSelectTime;
    @BindView(R.id.rl_send_time)
    RelativeLayout rlSendTime;
    @BindView(R.id.tv_beizhu_title)
    TextView tvBeizhuTitle;
    @BindView(R.id.et_beizhu_info)
    EditText etBeizhuInfo;
    @BindView(R.id.et_buy_detail_lou_pai)
    EditText etBuyDetailLouPai;
    @BindView(R.id.et_detail_lou_pai)
    EditText etDetailLouPai;
    @BindView(R.id.et_goods_price)
    EditText etGoodsPrice;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.et_goods_tips)
    EditText etTips;
    @BindView(R.id.bt_detail_cost)
    Button btDetailCost;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.tv_bring)
    TextView tvBring;
    @BindView(R.id.tv_bring_number)
    TextView tvBringNumber;
    @BindView(R.id.tv_send_time_title)
    TextView tvSendTimeTitle;
    @BindView(R.id.tv_time_detail)
    TextView tvTimeDetail;
    Unbinder unbinder;
    @BindView(R.id.rv_goods_items)
    RecyclerView rvGoodsItems;
    @BindView(R.id.scrollview_items)
    HorizontalScrollView scrollviewItems;
    /**
     * Holds the ButterKnife binding made in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder1;
    @BindView(R.id.tv_use_notice)
    TextView tvUseNotice;
    @BindView(R.id.tv_common_bring_address)
    TextView tvCommonBringAddress;

    @BindView(R.id.ll_buy_address)
    RelativeLayout llBuyAddress;
    @BindView(R.id.send_items)
    LinearLayout sendItems;
    private String selectPayType = PayType.wechat.name();
    private OrderIdEntry orderIdEntry;

    /**
     * Set by updateUIFromBaseFragment before the matching address text is set, so the distance
     * stream finds both beans once both texts are non-empty.
     */
    AddressBean addressFrom;
    AddressBean addressTo;
    ContactBean contactBeanReceiver;
    /**
     * Last price from showPrice, passed to the cost detail screen.
     */
    PriceEntry priceEntry;

    /**
     * These three parts are what countTotalMoney adds; distancePrice comes from the server price,
     * the other two from their fields.
     */
    float goodsPrice;//商品费用
    float distancePrice;
    float tipPrice;

    /**
     * Distance string from DistanceUtils, sent to queryPrice and stored on the order.
     */
    String km;

    HelpdoPresenter helpdoPresenter = new HelpdoPresenter(this);
    GoodsItemsAdapter goodsItemsAdapter;

    /**
     * Index of the currently selected goods item, -1 before any selection.
     */
    int prePosition = -1;

    /**
     * Sent as the order time; stays "0" until a time is picked.
     */
    String selectTime = "0";
    /**
     * Empty until getOrderId stores the server task id; once set, uploadOrder sends it so a
     * repeated upload carries the same id.
     */
    private String orderId = "";
    LinearLayoutManager linearLayoutManager;

    ArrayList<GoodsItemsEntry> goodsItemsEntriesList;
    int goodsId;
    TaskOrderBean taskOrderBean;

    boolean isInPutPrice;
    boolean isBuyAddress;//购买地址有效
    boolean isReceiverAddress;
    boolean isReceiverNumber;

    boolean isFullRight;//全部的有效性，都没问题；

    boolean isGetPrice;//是否获得了价格
    String toastTips;//当出错时，弹出一个提示

    @Override
    protected void initData() {
        // Created once and reused for every upload, so a field uploadOrder does not overwrite
        // keeps its earlier value.
        taskOrderBean = new TaskOrderBean();
    }


    /**
     * RxTextView.textChanges emits the current text on subscription, so each combineLatest below
     * fires once at start with the initial texts.
     */
    Observable<CharSequence> mReceiverAddress, mBuyAddress, mReceiverNumber, mGoodsPrice, mGoodsTip;

    @Override
    protected void initView(View view) {
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        initRxEvent();

        // Type 1 matches the type passed to queryPrice and set on the order; the list arrives in
        // showGoodsItem.
        helpdoPresenter.queryGoodsItems(1);
    }

    private void initRxEvent() {
        mReceiverAddress = RxTextView.textChanges(tvToAddress);
        mBuyAddress = RxTextView.textChanges(tvFromAddress);
        mReceiverNumber = RxTextView.textChanges(etBringNumber);
        mGoodsPrice = RxTextView.textChanges(etGoodsPrice);
        mGoodsTip = RxTextView.textChanges(etTips);

        Observable.combineLatest(mReceiverAddress, mBuyAddress, new BiFunction<CharSequence, CharSequence, String>() {
            @Override
            public String apply(@NonNull CharSequence receiverAddress, @NonNull CharSequence buyAddress) throws Exception {
                Log.d(TAG, "apply: zip zip charSequence= " + receiverAddress.toString() + " 2= " + buyAddress.toString());

                // Any address change hides the cost detail button until showPrice brings a new
                // price.
                btDetailCost.setVisibility(View.GONE);

                if (receiverAddress.length() > 0 && buyAddress.length() > 0) {
                    DistanceUtils.getInstance().calculateDisatance(mActivity,
                            new LatLonPoint(addressFrom.getLatitude(), addressFrom.getLongitude()),
                            new LatLonPoint(addressTo.getLatitude(), addressTo.getLongitude()),
                            1, new onRquest<String>() {
                                @Override
                                public void onSucess(String val) {
                                    Log.d(TAG, "onSucess: 0= " + val);
                                    km = val;
                                    Log.d(TAG, "onSucess: values= " + Double.valueOf(km));
                                    // For example, "12.3" leads to a price query, while "40" or
                                    // more clears both address texts. That re-fires this stream
                                    // with empty text, so no new calculation starts.
                                    if (Double.valueOf(km) >= 40) {
                                        ToastUtils.showShortToast("起点与终点距离不能超过40公里");
                                        tvFromAddress.setText("");
                                        tvToAddress.setText("");
                                    } else {
                                        // The answer comes back through showPrice.
                                        helpdoPresenter.queryPrice(1, km, 0, 0);
                                    }
                                }

                                @Override
                                public void onFailed(String e) {
                                    ToastUtils.showShortToast("请检查当前网络");
                                }
                            });


                }
                // The returned value is never consumed; subscribe() with no consumer only keeps
                // the stream running for the side effects above.
                return "money";
            }
        }).subscribe();

        // Keeps goodsPrice and tipPrice in step with their fields. An empty field, or one holding
        // only a decimal point, counts as 0, then the total is recomputed.
        Observable.combineLatest(mGoodsPrice, mGoodsTip, new BiFunction<CharSequence, CharSequence, Boolean>() {
            @Override
            public Boolean apply(@NonNull CharSequence goodsPriceText, @NonNull CharSequence tipText) throws Exception {
                // A lone "." is treated as 0 because Float.parseFloat cannot read it, while "1."
                // parses to 1.0.
                if (goodsPriceText.length() > 0 && !TextUtils.equals(goodsPriceText, ".")) {
                    Log.d(TAG, "apply:1111 " + Float.parseFloat(goodsPriceText.toString()));
                    goodsPrice = Float.parseFloat(goodsPriceText.toString());
                } else {
                    goodsPrice = 0;
                }

                if (tipText.length() > 0 && !TextUtils.equals(tipText, ".")) {
                    Log.d(TAG, "apply:1111 " + Float.parseFloat(tipText.toString()));
                    tipPrice = Float.parseFloat(tipText.toString());
                } else {
                    tipPrice = 0;
                }
                // Called on each emission, so the total follows every keystroke in either field.
                countTotalMoney();
                return true;
            }
        }).subscribe();

        //校验表单，出错时记录提示
        Observable.combineLatest(mReceiverNumber, mReceiverAddress, mBuyAddress, mGoodsPrice, new Function4<CharSequence, CharSequence, CharSequence, CharSequence, Boolean>() {
            // Checks run in order and the first failure decides toastTips. For example, with an
            // empty phone and empty addresses the phone message is recorded.
            @Override
            public Boolean apply(@NonNull CharSequence receiverNumber, @NonNull CharSequence receiverAddress, @NonNull CharSequence buyAddress, @NonNull CharSequence goodsPriceText) throws Exception {

                // Only exactly 11 characters are checked as a typed number. A picked contact shows
                // its mobile alone; one of another length falls through to the contactBeanReceiver
                // check below.
                if (receiverNumber.length() == 11) {
                    isReceiverNumber = Utils.isVaildPhoneNumber(receiverNumber.toString());
                    // isReceiverAddress here still holds the value from the previous emission,
                    // since it is assigned further down.
                    if (isReceiverAddress) {
                        contactBeanReceiver = new ContactBean();
                        contactBeanReceiver.setMobile(etBringNumber.getText().toString());
                    }
                    Log.d(TAG, "apply: number");
                } else {
                    // Accepts a number that came from the contact picker, via updateContact, while
                    // the field still shows it.
                    if (contactBeanReceiver != null && !TextUtils.isEmpty(contactBeanReceiver.getMobile())
                            && TextUtils.equals(receiverNumber, contactBeanReceiver.getMobile())) {
                        isReceiverNumber = true;
                    } else {
                        isReceiverNumber = false;
                        toastTips = "请输入正确手机号";
                        return false;
                    }
                }

                if (receiverAddress.length() > 0) {
                    isReceiverAddress = true;
                } else {
                    isReceiverAddress = false;
                    toastTips = "请输入正确收货地址";
                    return false;
                }

                if (buyAddress.length() > 0) {
                    isBuyAddress = true;
                } else {
                    isBuyAddress = false;
                    toastTips = "请输入正确购买地址";
                    return false;
                }

                // Any non-empty text passes here, including ".", which the price stream counts as
                // 0.
                if (goodsPriceText.length() > 0) {
                    isInPutPrice = true;
                } else {
                    isInPutPrice = false;
                    toastTips = "请输入商品价格";
                    return false;
                }

                // Reaching this line means every earlier check returned no failure.
                if (isReceiverNumber && isBuyAddress && isReceiverAddress) {
                    return true;
                } else {
                    return false;
                }
            }
        }).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(@NonNull Boolean aBoolean) throws Exception {
                // The pay button reads this flag, together with toastTips, on click.
                isFullRight = aBoolean;
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_help_buy;
    }

    @Override
    public void updateUIFromBaseFragment(int type, AddressBean addressBean) {
        Log.d(TAG, "updateUIFromBaseFragment: type= " + type + " address= " + addressBean.toString());
        if (type == 100) {//收
            addressTo = addressBean;
            tvToAddress.setTextColor(Color.BLACK);
            tvToAddress.setText(addressTo.getAddress());
        } else if (type == 102) {//代买
            addressFrom = addressBean;
            tvFromAddress.setText(addressFrom.getAddress());
        }
    }

    /**
     * Only ids listed in the annotation reach this method; an id without a case in the switch does
     * nothing.
     */
    @OnClick({2131231201, 2131230978, 2131231526, 2131231344, 2131230979, 2131230852, 2131231349, 2131231357,
            2131231340, 2131231024, 2131231462, 2131230855, 2131230853, 2131230857, 2131230851, 2131230777})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_detail_cost:
                Log.d(TAG, "onViewClicked: addressFrom.getLatitude()= " + addressFrom.getLatitude());
                // The detail button only becomes visible after showPrice, so priceEntry is set by
                // the time this runs.
                goToWatchDetailPay(tvTotalMoney.getText().toString(), addressFrom, addressTo, priceEntry,
                        etGoodsPrice.getText().toString(), etTips.getText().toString(), null, 1);
                break;
            case R.id.iv_back:
                getActivity().finish();
                break;
            case R.id.iv_bring_contacts:
                // Request code 201 is the one updateContact accepts for replacing the receiver
                // contact.
                Intent getContacts = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
                getContacts.setType("vnd.android.cursor.dir/phone_v2");
                startActivityForResult(getContacts, 201);
                break;
            case R.id.rl_send_time:
                openTimeSelect(new OnSelected() {
                    @Override
                    public void onSucess(String days, String hour, String minutes) {
                        // An hour label containing 立即 is shown alone in black. Otherwise days,
                        // hour and minutes are joined, for example "D", "14", "30" showing as "D
                        // 14:30".
                        if (hour.contains("立即")) {
                            tvTimeDetail.setTextColor(Color.BLACK);
                            tvTimeDetail.setText(hour);
                        } else {
                            tvTimeDetail.setText(days + " " + hour + ":" + minutes);
                        }
                        selectTime = getDetailTime(days, hour, minutes);
                        Log.d(TAG, "onSucess: days= " + days + " hour= " + hour + " minutes= " + minutes
                                + " getTimes= " + getDetailTime(days, hour, minutes));
                    }
                });
                break;
            case R.id.tv_buy_address:
                // Request code 102 matches the buy-address branch of updateUIFromBaseFragment.
                startActivityForResult(new Intent(mActivity, AddAddressActivity.class), 102);
                break;
            case R.id.tv_pay:
                // Three gates apply in order: form validity, then a received price, then the goods
                // id.
                if (!isFullRight) {
                    ToastUtils.showShortToast(toastTips);
                    return;
                }

                if (!isGetPrice) {
                    ToastUtils.showShortToast("请检查当前网络");
                    return;
                }

                // goodsId is set by setItemSelected from the chosen goods item.
                if (goodsId >= 0) {
                    uploadOrder();
                } else {
                    ToastUtils.showShortToast("请检查当前网络");
                    return;
                }
                break;
            case R.id.tv_use_notice:
                Intent intentNotice = new Intent(mActivity, MlBaseWebViewActivity.class);
                intentNotice.putExtra("url", "http://app.example/index/ucenter/know");
                mActivity.startActivity(intentNotice);
                break;
        }


    }


    /**
     * Relies on the isFullRight gate: both address texts are non-empty only after addressFrom and
     * addressTo were assigned.
     */
    private void uploadOrder() {
        if (!TextUtils.isEmpty(orderId)) {
            taskOrderBean.setTaskId(orderId);
        }
        taskOrderBean.setFromAddress(addressFrom.getAddress());
        taskOrderBean.setFromLat("" + addressFrom.getLatitude());
        taskOrderBean.setGoodsId(goodsId);
        taskOrderBean.setKm(km);
        taskOrderBean.setFromLng("" + addressFrom.getLongitude());

        // An empty price field leaves whatever price the reused bean already holds.
        if (!TextUtils.isEmpty(etGoodsPrice.getText().toString())) {
            taskOrderBean.setGoodsPrice(etGoodsPrice.getText().toString());
        }
        taskOrderBean.setTime(selectTime);
        taskOrderBean.setToAddress(addressTo.getAddress());
        taskOrderBean.setToAddressMobile(etBringNumber.getText().toString());
        taskOrderBean.setToLat("" + addressTo.getLatitude());
        taskOrderBean.setToLng("" + addressTo.getLongitude());
        taskOrderBean.setTip(etTips.getText().toString());
        // Type 1 matches the goods item and price queries made by this fragment.
        taskOrderBean.setTypeId(1);
        taskOrderBean.setProviceId(addressFrom.getProviceId());
        taskOrderBean.setAreaId(addressTo.getArea());
        taskOrderBean.setServe(0);
        taskOrderBean.setFromAddressDetail(etBuyDetailLouPai.getText().toString());
        taskOrderBean.setToAddressDetail(etDetailLouPai.getText().toString());
        taskOrderBean.setToAddressName("");
        taskOrderBean.setDesc(etBeizhuInfo.getText().toString());
        // Uses the shown two-decimal string rather than recomputing the sum.
        taskOrderBean.setOrderTotalMoney(tvTotalMoney.getText().toString());

        Log.d(TAG, "uploadOrder: taskOrderBean= " + taskOrderBean.toString());
        // A successful upload answers through getOrderId.
        helpdoPresenter.uploadOrderInfo(taskOrderBean);
    }

    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    public void showPrice(PriceEntry priceEntry) {
        this.priceEntry = priceEntry;
        String price = priceEntry.getPrice();
        distancePrice = Float.parseFloat(price);
        isGetPrice = true;
        Log.d(TAG, "showPrice: price= " + price);
        countTotalMoney();
        btDetailCost.setVisibility(View.VISIBLE);
    }

    /**
     * Each part is added only when non-zero; zero parts would not change the sum anyway.
     */
    private void countTotalMoney() {
        float totalMoney = 0;
        if (distancePrice != 0) {
            totalMoney += distancePrice;
            Log.d(TAG, "countTotalMoney: distancePrice= " + distancePrice + " totoalMoney= " + totalMoney);
        }
        if (goodsPrice != 0) {
            totalMoney += goodsPrice;
            Log.d(TAG, "countTotalMoney: goodsPrice= " + goodsPrice + " goodsPrice= " + goodsPrice);
        }
        if (tipPrice != 0) {
            Log.d(TAG, "countTotalMoney: tipPrice= " + tipPrice);
            totalMoney += tipPrice;
        }
        Log.d(TAG, "countTotalMoney: totalMonet= " + totalMoney);

        // Two decimals. For example, 30.5 shows as "30.50" and 12.0 as "12.00".
        tvTotalMoney.setText(String.format(Locale.CHINA, "%.2f", totalMoney));
    }

    @Override
    public void getOrderId(OrderIdEntry entry) {
        orderId = entry.getTaskId();
        Log.d(TAG, "getOrderId: orderId= " + orderId);
        orderIdEntry = entry;
        if (orderId != null) {
            HelpDoActivity helpDoActivity = (HelpDoActivity) mActivity;
            helpDoActivity.showPayDialog(entry, taskOrderBean);
        }
    }

    @Override
    public void goToPayMoney(String payType) {
        Log.d(TAG, "goToPayMoney: method= " + payType);
        helpdoPresenter.dopay(orderId, payType);
    }

    @Override
    public void updateContact(int requestCode, ContactBean contactBean) {
        Log.d(TAG, "updateContact: entry= " + contactBean.toString());
        if (contactBean != null) {
            // Only request code 201 replaces the receiver. The field shows its mobile alone, which
            // is what the order sends.
            if (requestCode == 201) {
                contactBeanReceiver = contactBean;
            }
            etBringNumber.setText(contactBeanReceiver.getMobile());
        }
    }

    @Override
    public void enterFindQS(String orderId) {
    }


    @Override
    public void showProgress() {
        // Shown while a presenter request runs; cancelProgress closes it.
        DialogShow.createDialog(mActivity);
    }

    @Override
    public void cancelProgress() {
        DialogShow.cancel();
    }

    @Override
    public void goToWechatPay(PayEntry payEntry) {
        Log.d(TAG, "goToWechatPay: " + payEntry.toString());
        payWechat(payEntry);
    }

    @Override
    public void goToAccount() {
        payAccount();
    }

    @Override
    public void goToZhihubao(PayEntry payEntry) {
        super.payZhihubao(payEntry);
    }

    @Override
    public void showGoodsItem(ArrayList<GoodsItemsEntry> goodsItemsEntries) {
        goodsItemsEntriesList = goodsItemsEntries;
        Log.d(TAG, "showGoodsItem: ");
        if (goodsItemsEntriesList != null && rvGoodsItems != null) {
            if (goodsItemsAdapter == null) {
                goodsItemsAdapter = new GoodsItemsAdapter(mActivity);
                goodsItemsAdapter.setGoodsItemSelect(this);
                linearLayoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false);
                rvGoodsItems.setLayoutManager(linearLayoutManager);
                rvGoodsItems.setAdapter(goodsItemsAdapter);
            }
            setItemSelected(0);
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showShortToast(msg);
    }

    @OnClick(2131231478)
    public void onViewClicked() {
        startActivityForResult(new Intent(mActivity, AddAddressActivity.class), 100);
    }


    @Override
    public void onDestroy() {
        // Undoes the register in initView.
        EventBus.getDefault().unregister(this);
        // Stops any pending distance callback and server answer, so they do not touch the views
        // or the presenter after destruction.
        DistanceUtils.getInstance().cancelCalculate();
        helpdoPresenter.clearDisponse();
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
    }


    @Override
    public void onItemSelect(int position) {
        setItemSelected(position);
    }


    public void setItemSelected(int position) {
        // Position must be a valid index. Moving from item 0 to item 2 clears item 0, marks item
        // 2, takes item 2's id as goodsId and sets prePosition to 2. Picking the same item again
        // unsets it, then marks it again, because the current item is set after the previous one
        // is cleared.
        if (goodsItemsEntriesList != null && goodsItemsEntriesList.size() > 0) {
            GoodsItemsEntry goodsItemsEntry = goodsItemsEntriesList.get(position);
            goodsItemsEntry.setSeleced(true);

            if (prePosition != -1) {
                GoodsItemsEntry preGoodsItemsEntry = goodsItemsEntriesList.get(prePosition);
                preGoodsItemsEntry.setSeleced(false);
                goodsItemsEntriesList.set(prePosition, preGoodsItemsEntry);
            }

            GoodsItemsEntry currentGoodsItemsEntry = goodsItemsEntriesList.get(position);
            currentGoodsItemsEntry.setSeleced(true);
            goodsItemsEntriesList.set(position, currentGoodsItemsEntry);
            goodsId = currentGoodsItemsEntry.getId();

            goodsItemsAdapter.setData(goodsItemsEntriesList);
            prePosition = position;
            goodsItemsAdapter.setData(goodsItemsEntriesList);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base fragment inflates the view; binding must follow, so the fields refer to this
        // root view.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder1 = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Releases the binding made in onCreateView after the base view is torn down.
        super.onDestroyView();
        unbinder1.unbind();
    }
}
