/*
 * Runs an order form for two errand types chosen by the "type" argument: 4 is the queue service
 * with a duration and a service fee, and any other value is the quick-help form priced per goods
 * item. initView creates a presenter, which sends goods lists, prices and order ids back through
 * the HelpdoView callbacks. RxBinding text streams keep a form-valid flag, the price query and the
 * shown total in step with the fields. Pay builds a TaskOrderBean once the form check and a price
 * have both passed. The returned order id opens the activity's pay dialog, whose choice comes back
 * through goToPayMoney and then one of the payment callbacks.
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
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.nordaro.tcfeiren.R;
import com.nordaro.tcfeiren.Utils.DialogShow;
import com.nordaro.tcfeiren.Utils.TimeSelectorUtils2;
import com.nordaro.tcfeiren.Utils.ToastUtils;
import com.nordaro.tcfeiren.Utils.Utils;
import com.nordaro.tcfeiren.adapter.CommonAdapter;
import com.nordaro.tcfeiren.adapter.CommonViewHolder;
import com.nordaro.tcfeiren.bean.AddressBean;
import com.nordaro.tcfeiren.bean.ContactBean;
import com.nordaro.tcfeiren.bean.GoodsItemsEntry;
import com.nordaro.tcfeiren.bean.OrderIdEntry;
import com.nordaro.tcfeiren.bean.PayEntry;
import com.nordaro.tcfeiren.bean.PriceEntry;
import com.nordaro.tcfeiren.bean.TaskOrderBean;
import com.nordaro.tcfeiren.callback.OnSelected;
import com.nordaro.tcfeiren.ui.AddAddressActivity;
import com.nordaro.tcfeiren.ui.HelpDoActivity;
import com.nordaro.tcfeiren.ui.HelpdoConstract;
import com.nordaro.tcfeiren.ui.HelpdoPresenter;
import com.nordaro.tcfeiren.ui.MlBaseWebViewActivity;
import com.nordaro.tcfeiren.view.ClearEditText;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class HelpPaiduiAndHelpFragment extends HelpDoBaseFragment implements HelpdoConstract.HelpdoView, View.OnClickListener {
    private static final String TAG = HelpPaiduiAndHelpFragment.class.getName();
    Unbinder unbinder;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rv_goods_items)
    RecyclerView rvGoodsItems;
    @BindView(R.id.tv_queue_number)
    TextView tvQueueNumber;
    @BindView(R.id.et_queue_number)
    ClearEditText etQueueNumber;
    @BindView(R.id.tv_queue_address)
    TextView tvQueueAddress;
    @BindView(R.id.et_detail_lou_pai_send)
    EditText etDetailLouPaiSend;
    @BindView(R.id.tv_paidui_time_title)
    TextView tvPaiduiTimeTitle;
    @BindView(R.id.tv_paidui_time)
    TextView tvPaiduiTime;
    @BindView(R.id.tv_paidui_long_title)
    TextView tvPaiduiLongTitle;
    @BindView(R.id.tv_paidui_long)
    TextView tvPaiduiLong;
    @BindView(R.id.rl_service)
    LinearLayout rlServie;
    @BindView(R.id.tv_service)
    TextView tvService;
    @BindView(R.id.et_service_money)
    EditText etServiceMoney;
    @BindView(R.id.et_beizhu_info)
    EditText etBeizhuInfo;
    @BindView(R.id.tv_beizhu_title)
    TextView tvBeizhuTitle;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.tv_use_notice)
    TextView tvUseNotice;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.bt_detail_cost)
    Button btDetailCost;
    @BindView(R.id.rl_paidui_long)
    RelativeLayout rlPaiduiLong;
    @BindView(R.id.rl_paidui_time)
    RelativeLayout rlPaiduiTime;
    @BindView(R.id.iv_paidui_time)
    ImageView ivPaiduiTime;
    @BindView(R.id.iv_paidui_long)
    ImageView ivPaiduiLong;
    @BindView(R.id.iv_queue_contacts)
    ImageView ivQueueContacts;
    @BindView(R.id.tv_common_queue_address)
    TextView tvCommonQueueAddress;
    @BindView(R.id.tv_queue)
    TextView tvQueue;
    /**
     * Goods items last shown by the presenter; setItemSelected toggles their selected flags in
     * place and pushes the list back to the adapter.
     */
    ArrayList<GoodsItemsEntry> goodsItemsEntryArrayList;
    /**
     * Reply to the last order upload; its task id is kept in orderId for paying and for
     * re-uploading the same task.
     */
    private OrderIdEntry orderIdEntry;
    private String orderId;
    /**
     * Defaults to the immediate-start label; while it still contains that word, uploadOrder sends
     * time "0" instead of a picked time.
     */
    String selectTime = "立即前往";

    private String method;
    int typeId;
    PriceEntry priceEntry;
    String price;
    CommonAdapter<GoodsItemsEntry> commonAdapter;
    HelpdoConstract.HelpdoPresenter helpdoPresenter;
    TaskOrderBean taskOrderBean;
    ContactBean contactBeanFrom;
    int goodsId;
    /**
     * -1 means no goods item has been selected yet, so the first selection has nothing to
     * deselect.
     */
    int prePosition = -1;
    /**
     * The type goes into the fragment arguments so it survives recreation; initView reads it back
     * under the same "type" key.
     */
    public static HelpPaiduiAndHelpFragment newInstance(int type) {
        HelpPaiduiAndHelpFragment helpPaiduiAndHelpFragment = new HelpPaiduiAndHelpFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        helpPaiduiAndHelpFragment.setArguments(bundle);
        return helpPaiduiAndHelpFragment;
    }

    @Override
    protected void initData() {
        // One bean is kept for the fragment's life and refilled by each uploadOrder, so a field
        // that a later upload leaves unset keeps its earlier value.
        taskOrderBean = new TaskOrderBean();
    }

    @Override
    protected void initView(View rootView) {
        helpdoPresenter = new HelpdoPresenter(this);
        // Goods items scroll horizontally, one icon and title per entry.
        rvGoodsItems.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        rlPaiduiLong.setOnClickListener(this);
        // typeId must be read before updateUI and the queries below, because all of them branch on
        // it.
        typeId = getArguments().getInt("type");
        updateUI();
        helpdoPresenter.queryGoodsItems(typeId);
        if (typeId == 4) {
            // The queue form asks for an opening price right away, for the default 60-minute
            // duration and goodsId 0, before any goods item is picked.
            helpdoPresenter.queryPrice(typeId, null, 60, 0);
        }
        // Runs after the presenter exists, because the duration subscription calls it as soon as
        // it subscribes.
        initRx();
    }

    Observable<CharSequence> mToMobile;
    Observable<CharSequence> mToAddess;
    Observable<CharSequence> mPaiDuiLong;
    Observable<CharSequence> mServiceCost;
    /**
     * isFull gates the pay button; isNumber and isAddress record the last checked state of the
     * phone and the address.
     */
    boolean isNumber, isAddress, isFull;
    /**
     * The message shown by pay when isFull is false; set to whichever check failed most recently.
     */
    String toastTips;

    private void initRx() {
        mToMobile = RxTextView.textChanges(etQueueNumber);
        mToAddess = RxTextView.textChanges(tvQueueAddress);
        mPaiDuiLong = RxTextView.textChanges(tvPaiduiLong);
        mServiceCost = RxTextView.textChanges(etServiceMoney);

        mServiceCost.subscribe(new Consumer<CharSequence>() {
            @Override
            public void accept(CharSequence charSequence) throws Exception {
                // Only the empty text emitted at start is skipped; an emptied field clears
                // servicePrice and the total is recalculated.
                if (!TextUtils.isEmpty(charSequence.toString()) || !TextUtils.isEmpty(servicePrice)) {
                    servicePrice = charSequence.toString();
                    calculateAllCost();

                }
            }
        });
        // combineLatest re-runs the check whenever the phone or the address text changes. Both
        // sources emit their current text on subscribe, so the first check happens at once.
        Observable.combineLatest(mToMobile, mToAddess, new BiFunction<CharSequence, CharSequence, Boolean>() {

            @Override
            public Boolean apply(CharSequence toMobile, CharSequence toAddress) throws Exception {
                boolean result;
                // The phone is only judged at exactly 11 characters. For example, 10 digits gives
                // false with the phone hint, whatever the address holds.
                if (toMobile.length() == 11) {
                    isNumber = Utils.isVaildPhoneNumber(toMobile.toString());
                    if (toAddress.length() > 0) {
                        Log.d(TAG, "apply: btDetailCost");
                        // The cost-detail button is visible only while an 11-character phone and a
                        // non-empty address are both present.
                        btDetailCost.setVisibility(View.VISIBLE);
                        isAddress = true;
                        result = (isNumber && isAddress);
                    } else {
                        btDetailCost.setVisibility(View.GONE);
                        isAddress = false;
                        toastTips = "请输入正确地址";
                        result = false;
                    }
                } else {
                    isNumber = true;
                    toastTips = "请输入正确手机号";
                    result = false;
                }
                return result;
            }
        }).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                // isFull follows the fields: set while both pass, cleared when either fails again.
                isFull = aBoolean;
            }
        });

        mPaiDuiLong.subscribe(new Consumer<CharSequence>() {
            @Override
            public void accept(CharSequence charSequence) throws Exception {
                Log.d(TAG, "accept: charsequeue= " + charSequence.toString());
                // This also fires on subscribe and whenever the duration text changes, including
                // from the time picker. Every change re-queries the price with the current
                // selectDuration in minutes; quick help has no duration and asks with 0, as
                // setItemSelected does.
                helpdoPresenter.queryPrice(typeId, null, typeId == 4 ? Integer.parseInt(selectDuration) : 0, goodsId);
            }
        });
    }

    /**
     * Raw service-fee text as typed; it may be empty or a lone "." while the user is typing.
     */
    String servicePrice;

    /**
     * Adds the service fee and the server price and shows the sum. An empty or unparsed part
     * counts as 0, so a service text of "." with price "8" shows "8.00".
     */
    private void calculateAllCost() {
        double servicePay = 0;
        double pricePay = 0;

        // A lone "." is skipped because Double.parseDouble would throw on it.
        if (!TextUtils.isEmpty(servicePrice) && !servicePrice.equals(".")) {
            servicePay = Double.parseDouble(servicePrice);
        }
        if (!TextUtils.isEmpty(price)) {
            pricePay = Double.parseDouble(price);
        }
        // The sum with two decimals, so 5 + 12.5 = 17.5 is shown as "17.50".
        tvTotalMoney.setText(String.format(Locale.CHINA, "%.2f", servicePay + pricePay));
    }

    /**
     * Type 4 hides the service-fee row. Every other type hides the duration row and relabels the
     * phone, address and time titles for quick help.
     */
    private void updateUI() {
        if (typeId == 4) {
            tvToolbarTitle.setText("帮我排队");
            rlServie.setVisibility(View.GONE);
        } else {
            rlPaiduiLong.setVisibility(View.GONE);
            tvToolbarTitle.setText("极速帮帮");
            tvQueueNumber.setText("帮帮电话");
            tvQueue.setText("帮帮地址");
            tvPaiduiTimeTitle.setText("帮帮时间");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_help_queue_help;
    }

    AddressBean paiAddress;

    /**
     * Request code 103 is the address pick started from the address field. Setting the text also
     * feeds the address stream, so the form check re-runs.
     */
    @Override
    public void updateUIFromBaseFragment(int requestCode, AddressBean address) {
        if (requestCode == 103) {
            paiAddress = address;
            if (paiAddress != null) {
                tvQueueAddress.setText(paiAddress.getAddress());
            }
        }
    }

    @Override
    public void goToPayMoney(String payWay) {
        Log.d(TAG, "goToPayMoney: ");
        // Pays only once an order id exists, i.e. after getOrderId has run for an uploaded order;
        // a null choice or id does nothing.
        if (payWay != null && orderId != null) {
            helpdoPresenter.dopay(orderId, payWay);
        }
    }

    @Override
    public void updateContact(int requestCode, ContactBean contactBean) {
        if (contactBean != null) {
            // 203 is the request code of the contact pick. The field gets the mobile alone, which
            // is checked and sent like a typed one.
            if (requestCode == 203) {
                contactBeanFrom = contactBean;
                etQueueNumber.setText(contactBeanFrom.getMobile());
            } else if (requestCode == 204) {
                // Code 204 only stores the contact and leaves the phone field as it is.
                contactBeanFrom = contactBean;
            }
        }
    }

    /**
     * Queue duration in minutes as text; uploadOrder sends it for type 4, and the duration stream
     * parses it for the price query.
     */
    String selectDuration = "60";
    /**
     * Set by the first price reply and never cleared, so later failed price queries do not block
     * pay.
     */
    boolean isGetPrice;
    @OnClick({2131230978, 2131231518, 2131231526, 2131231211, 2131231018, 2131230865, 2131231358, 2131231476,
            2131230856, 2131231195, 2131231194, 2131230851, 2131230870, 2131231520, 2131231462, 2131230777})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_detail_cost:
                // Hands the shown total, the picked address, the last price entry and the raw
                // service-fee text to the base class's cost-detail view.
                goToWatchDetailPay(tvTotalMoney.getText().toString(), paiAddress, null, priceEntry, null, null, etServiceMoney.getText().toString(), typeId);
                break;
            case R.id.iv_back:
                getActivity().finish();
                break;
            case R.id.iv_queue_contacts:
                //跳转到联系人
                Intent getContacts = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
                getContacts.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
                // The picked phone comes back through updateContact with the same 203 code.
                startActivityForResult(getContacts, 203);
                break;
            case R.id.tv_queue_address:
                //选择地址
                Intent intent = new Intent(mActivity, AddAddressActivity.class);
                startActivityForResult(intent, 103);
                break;
            case R.id.rl_paidui_time:
                openTimeSelect(new OnSelected() {
                    @Override
                    public void onSucess(String days, String hours, String minutes) {
                        // The immediate option resets the text colour to black and shows its
                        // label. A scheduled time shows as "days hours:minutes", and selectTime
                        // gets the value from getDetailTime for the upload.
                        if (hours.contains("立即")) {
                            tvPaiduiTime.setTextColor(Color.BLACK);
                            tvPaiduiTime.setText(hours);
                        } else {
                            tvPaiduiTime.setText(days + " " + hours + ":" + minutes);
                        }
                        selectTime = getDetailTime(days, hours, minutes);
                        tvPaiduiLong.setText(selectTime);
                        Log.d(TAG, "onSucess: days= " + days + " hour= " + hours + " minutes= " + minutes + " getTimes= " + getDetailTime(days, hours, minutes));
                    }
                });
                break;
            case R.id.tv_use_notice:
                Intent intentNotice = new Intent(mActivity, MlBaseWebViewActivity.class);
                intentNotice.putExtra("url", "http://app.helpdo.example/index/ucenter/know");
                mActivity.startActivity(intentNotice);
                break;
            case R.id.tv_pay:
                // Both gates must pass: a valid form (isFull) and at least one price reply
                // (isGetPrice). Otherwise a toast explains which is missing.
                if (isFull) {
                    if (isGetPrice) {
                        uploadOrder();
                    } else {
                        ToastUtils.showShortToast("请检查网络");
                    }

                } else {
                    ToastUtils.showShortToast(toastTips);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Copies the current field values into the shared bean and sends it. The coordinates, province
     * and area come from paiAddress, the last address returned by the picker.
     */
    private void uploadOrder() {
        // After a first upload the task id is attached, so submitting again refers to the same
        // task.
        if (!TextUtils.isEmpty(orderId)) {
            taskOrderBean.setTaskId(orderId);
        }
        taskOrderBean.setTypeId(typeId);
        taskOrderBean.setGoodsId(goodsId);
        taskOrderBean.setToAddressMobile(etQueueNumber.getText().toString());
        taskOrderBean.setToAddress(tvQueueAddress.getText().toString());
        taskOrderBean.setToAddressDetail(etDetailLouPaiSend.getText().toString());
        taskOrderBean.setToLng(paiAddress.getLongitude() + "");
        taskOrderBean.setToLat(paiAddress.getLatitude() + "");
        taskOrderBean.setProviceId(paiAddress.getProviceId());
        taskOrderBean.setAreaId(paiAddress.getArea());
        // The total is taken from the displayed text, i.e. the last value written by
        // calculateAllCost.
        taskOrderBean.setOrderTotalMoney(tvTotalMoney.getText().toString());
        if (selectTime.contains("立即")) {
            taskOrderBean.setTime("0");
        } else {
            taskOrderBean.setTime(selectTime);
        }
        // Only the queue type sends a duration; quick help clears it so an old value from the
        // shared bean is not kept.
        if (typeId == 4) {
            taskOrderBean.setDuration(selectDuration);
        } else {
            taskOrderBean.setDuration(null);
        }
        if (typeId == 4) {
            taskOrderBean.setServiceCost(etServiceMoney.getText().toString());
        }
        taskOrderBean.setDesc(etBeizhuInfo.getText().toString());
        // For any type, a non-empty service-fee field is sent as well; for type 4 it was already
        // copied above, even when empty.
        if (!TextUtils.isEmpty(etServiceMoney.getText().toString())) {
            taskOrderBean.setServiceCost(etServiceMoney.getText().toString());
        }
        helpdoPresenter.uploadOrderInfo(taskOrderBean);
    }

    @Override
    public void setPresenter(Object presenter) {

    }

    /**
     * Each price reply replaces the stored price and recomputes the total. isGetPrice is set after
     * the total is updated.
     */
    @Override
    public void showPrice(PriceEntry priceEntry) {
        this.priceEntry = priceEntry;
        price = this.priceEntry.getPrice();
        Log.d(TAG, "showPrice: price= " + price);
        calculateAllCost();
        isGetPrice = true;
    }

    @Override
    public void getOrderId(OrderIdEntry orderIdEntry) {
        this.orderIdEntry = orderIdEntry;
        orderId = this.orderIdEntry.getTaskId();
        Log.d(TAG, "getOrderId: taskId= " + orderId);
        // The pay dialog needs the hosting activity to be HelpDoActivity; a reply without a task
        // id opens nothing.
        if (orderId != null) {
            ((HelpDoActivity) mActivity).showPayDialog(orderIdEntry, taskOrderBean);
        }
    }

    @Override
    public void enterFindQS(String qsId) {

    }

    @Override
    public void showProgress() {
        DialogShow.createDialog(mActivity);
    }

    @Override
    public void cancelProgress() {
        DialogShow.cancel();
    }

    @Override
    public void goToWechatPay(PayEntry payEntry) {
        Log.d(TAG, "goToWechatPay: " + payEntry);
        if (payEntry != null) {
            // Builds a payment request from the server's prepay entry. The timestamp is turned
            // into a string, and a false return from sendReq shows the unpaid-order toast.
            IWXAPI api = WXAPIFactory.createWXAPI(mActivity, "YOUR_WECHAT_APP_ID");
            api.registerApp("YOUR_WECHAT_APP_ID");
            PayReq request = new PayReq();
            request.appId = "YOUR_WECHAT_APP_ID";
            request.partnerId = payEntry.getPartnerId();
            request.prepayId = payEntry.getPrepayId();
            request.nonceStr = payEntry.getNoncestr();
            request.timeStamp = payEntry.getTimeStamp() + "";
            request.packageValue = payEntry.getPackageX();
            request.sign = payEntry.getSign();
            if (!api.sendReq(request)) ToastUtils.showShortToast("微信支付未完成，订单未支付");
        }
    }

    @Override
    public void goToAccount() {
        payAccount();
    }

    @Override
    public void goToZhihubao(PayEntry payEntry) {
        payZhihubao(payEntry);
    }

    @Override
    public void showGoodsItem(ArrayList<GoodsItemsEntry> items) {
        goodsItemsEntryArrayList = items;
        Log.d(TAG, "showGoodsItem: size= " + (goodsItemsEntryArrayList != null ? goodsItemsEntryArrayList.size() : 0));
        // The adapter is built only for the first non-empty list. Later lists replace the field
        // and reach the adapter only through update in setItemSelected.
        if (goodsItemsEntryArrayList != null && goodsItemsEntryArrayList.size() > 0) {
            if (commonAdapter == null) {
                commonAdapter = new CommonAdapter<GoodsItemsEntry>(mActivity, R.layout.horizontal_recycler_item, goodsItemsEntryArrayList) {
                    @Override
                    protected void covert(CommonViewHolder holder, GoodsItemsEntry data, int position) {
                        // Selected items show their second image path and the rest their first, so
                        // flipping the flag and updating the adapter changes the icon.
                        holder.setImageResoureWithGlide(R.id.iv_recyc_iv, data.isSeleced() ? data.getPath2() : data.getPath1())
                                .setText(R.id.tv_recyc_tv, data.getTitle())
                                .setOnClickListener(R.id.rv_ll_container, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Log.d(TAG, "onClick: position= " + position);
                                        setItemSelected(position);
                                    }
                                });
                    }
                };
                rvGoodsItems.setAdapter(commonAdapter);

                // The first item is selected by default, which sets goodsId and, for type 5, asks
                // for its price.
                setItemSelected(0);
            }
        }
    }

    @Override
    public void showToast(String message) {
        ToastUtils.showShortToast(message);
    }

    /**
     * position must be a valid index. The previous item is deselected, the new one is selected, and
     * goodsId and prePosition follow it.
     */
    public void setItemSelected(int position) {
        if (commonAdapter != null && goodsItemsEntryArrayList != null && goodsItemsEntryArrayList.size() > 0) {
            GoodsItemsEntry goodsItemsEntry = goodsItemsEntryArrayList.get(position);
            goodsItemsEntry.setSeleced(true);
            // Clearing the previous index first means at most one item keeps its flag, even when
            // the same position is tapped again.
            if (prePosition != -1) {
                GoodsItemsEntry entry = goodsItemsEntryArrayList.get(prePosition);
                entry.setSeleced(false);
                goodsItemsEntryArrayList.set(prePosition, entry);
            }
            GoodsItemsEntry entry = goodsItemsEntryArrayList.get(position);
            Log.d(TAG, "setItemSelected: item= " + entry.toString());
            entry.setSeleced(true);
            goodsItemsEntryArrayList.set(position, entry);

            goodsId = entry.getId();
            prePosition = position;
            commonAdapter.update(goodsItemsEntryArrayList);
            //请求价格
            if (typeId == 5) {
                helpdoPresenter.queryPrice(5, null, 0, goodsId);
            }
        }
    }


    public String getTime(String days, String hours, String minutes) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        calendar.set(2018, 11, 31);

        Log.d(TAG, "getTime: before= " + simpleDateFormat.format(calendar.getTime()));

        calendar.add(Calendar.DATE, 1);
        Log.d(TAG, "getTime: = " + simpleDateFormat.format(calendar.getTime()));


        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The duration row is wired through setOnClickListener in initView, not through
            // onViewClicked.
            case R.id.rl_paidui_long:
                Log.d(TAG, "onViewClicked: rl_paidui_long");
                TimeSelectorUtils2 timeSelectorUtils2 = new TimeSelectorUtils2(getActivity());
                timeSelectorUtils2.show(new OnSelected() {
                    @Override
                    public void onSucess(String days, String hour, String minutes) {
                        Log.d(TAG, "onSucess:hour= " + hour + " minutes= " + minutes);
                        // The picker returns labels with unit words. With "2小时" and "30分钟" the
                        // units are stripped, giving 2*60+30 = 150, so selectDuration becomes
                        // "150".
                        String hours = hour.replace("小时", "");
                        String minute = minutes.replace("分钟", "");
                        int total = Integer.valueOf(hours) * 60 + Integer.valueOf(minute);
                        selectDuration = total + "";
                        // A zero-minute choice shows the hours label alone, such as "2小时";
                        // otherwise hours and minutes are joined. Setting the text fires the
                        // duration stream, which re-queries the price.
                        if (minutes == null || minutes.equals("0分钟")) {
                            tvPaiduiLong.setText(hour);
                        } else {
                            tvPaiduiLong.setText(hour + minutes);
                        }
                    }
                });
                break;
            default:
                break;
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter's own clean-up, called after the base class has torn down the view.
        helpdoPresenter.clearDisponse();
    }
}
