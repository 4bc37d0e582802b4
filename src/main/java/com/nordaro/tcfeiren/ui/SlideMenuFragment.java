/*
 * Shows the drawer's user header and menu entries. While the stored login flag is set, it fills
 * the header from SharedPreferences, and it opens each tapped entry as a page in
 * MlBaseWebViewActivity. Login state travels through EventBus MessageEvents: a logout message
 * resets the header, while a login or update event fetches user info over Retrofit/RxJava, redraws
 * the header and writes the values back to SharedPreferences for the next onCreateView. The
 * fragment registers with EventBus in onCreate and unregisters in onDestroy. Pending requests are
 * collected in one CompositeDisposable that is disposed at the same point.
 */
package com.nordaro.tcfeiren.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.nordaro.tcfeiren.R;
import com.nordaro.tcfeiren.Utils.SharePreferenceUtils;
import com.nordaro.tcfeiren.Utils.ToastUtils;
import com.nordaro.tcfeiren.Utils.Utils;
import com.nordaro.tcfeiren.bean.MessageEvent;
import com.nordaro.tcfeiren.bean.UserInfoBean;
import com.nordaro.tcfeiren.bean.UserResultEntry;
import com.nordaro.tcfeiren.login.LoginActivity;
import com.nordaro.tcfeiren.login.RequestObserver;
import com.nordaro.tcfeiren.retrofit.RetrofitUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SlideMenuFragment extends Fragment {
    private static final String TAG = "SlideMenuFragment";

    @BindView(R.id.user_avatar)
    ImageView userAvatar;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.user_phone)
    TextView userPhone;
    @BindView(R.id.user_credit)
    TextView userCredit;
    @BindView(R.id.user_info)
    RelativeLayout userInfo;
    @BindView(R.id.account)
    TextView account;
    @BindView(R.id.credit)
    TextView credit;
    @BindView(R.id.now_recharge)
    TextView nowRecharge;
    @BindView(R.id.user_login)
    RelativeLayout userLogin;
    @BindView(R.id.slide_wait_pay)
    LinearLayout slideWaitPay;
    @BindView(R.id.slide_wait_sure)
    LinearLayout slideWaitSure;
    @BindView(R.id.slide_doing_order)
    LinearLayout slideDoingOrder;
    @BindView(R.id.slide_allorder)
    LinearLayout slideAllorder;
    @BindView(R.id.slide_mycoupon)
    LinearLayout mCoupon;
    @BindView(R.id.slide_get_coupon)
    LinearLayout mGetCoupon;
    @BindView(R.id.slide_collection_slide)
    LinearLayout slideCollectionSlide;
    @BindView(R.id.slide_order_manager)
    LinearLayout slideOrderManager;
    @BindView(R.id.slide_common_address)
    LinearLayout slideCommonAddress;
    @BindView(R.id.slide_online_service)
    LinearLayout slideOnlineService;
    @BindView(R.id.slide_invite)
    LinearLayout slideInvite;
    @BindView(R.id.slide_svip)
    LinearLayout slideSvip;
    @BindView(R.id.slide_setting)
    LinearLayout slideSetting;
    @BindView(R.id.slide_toolbar)
    RelativeLayout slideToolbar;
    @BindView(R.id.slide_notification)
    ImageView slideNotification;
    @BindView(R.id.slide_update_bussiness)
    LinearLayout slideUpdateBussiness;
    @BindView(R.id.slide_user_account)
    RelativeLayout slideUserAccount;
    @BindView(R.id.tv_account_money)
    TextView tvAccountMoney;
    @BindView(R.id.slide_user_account_money)
    LinearLayout slideUserAccountMoney;
    @BindView(R.id.imageView)
    ImageView imageView;

    /**
     * Host activity's drawer, looked up on the first onResume; a non-null value also marks that
     * the drawer listener has already been added.
     */
    DrawerLayout mActivityDrawer;
    /**
     * Holds the disposable of every user-info request so onDestroy can cancel any still in flight;
     * once disposed it disposes anything added later at once.
     */
    CompositeDisposable compositeDisposable = new CompositeDisposable();

    public SlideMenuFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate: ");
        // Registered here rather than in onCreateView, so events are still received while the view
        // is torn down; onDestroy is the matching unregister.
        EventBus.getDefault().register(this);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
            Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView: ");
        View view = inflater.inflate(R.layout.slide_layout, container, false);
        ButterKnife.bind(this, view);
        // Without the login flag the header keeps whatever the layout defines; with it, the values
        // cached by the last successful user-info fetch are shown, so no network call is needed to
        // draw the menu.
        if (SharePreferenceUtils.getBoolean("isLogin")) {
            String userNameText = (String) SharePreferenceUtils.get("userName", "");
            String userIcon = (String) SharePreferenceUtils.get("userIcon", "");
            String phoneNumber = (String) SharePreferenceUtils.get("phoneNumber", "");
            String lxz = (String) SharePreferenceUtils.get("lxz", "");
            // Glide.with(this) ties the image load to this fragment's lifecycle, so it is
            // cancelled if the fragment goes away first.
            Glide.with(this).load(userIcon).into(userAvatar);
            userName.setText(userNameText);
            userPhone.setText(phoneNumber);
            userCredit.setText(lxz);
            tvAccountMoney.setText(SharePreferenceUtils.getString("userMoney"));
        }
        return view;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs on every return to the screen, so this guard keeps the listener from being
        // added more than once.
        if (mActivityDrawer != null) {
            return;
        }
        // Requires the host activity's layout to contain main_drawer; otherwise the lookup returns
        // null and addDrawerListener throws.
        mActivityDrawer = getActivity().findViewById(R.id.main_drawer);
        // The listener only logs drawer movement and state, and changes nothing.
        mActivityDrawer.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                Log.d(TAG, "onDrawerSlide: ");

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                Log.d(TAG, "onDrawerOpened: ");
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                Log.d(TAG, "onDrawerClosed: ");
            }

            @Override
            public void onDrawerStateChanged(int newState) {
                Log.d(TAG, "onDrawerStateChanged: ");
            }
        });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cancels outstanding user-info requests so their callbacks do not touch views of a
        // fragment that is gone.
        compositeDisposable.dispose();
    }

    @OnClick({R.id.now_recharge, R.id.slide_wait_pay, R.id.slide_wait_sure,
            R.id.slide_doing_order, R.id.slide_allorder, R.id.slide_get_coupon,
            R.id.slide_mycoupon, R.id.slide_collection_slide, R.id.slide_common_address,
            R.id.slide_online_service, R.id.slide_setting, R.id.slide_invite, R.id.slide_svip,
            R.id.slide_notification, R.id.user_avatar, R.id.tv_account_money})
    public void onViewClick(View view) {
        // Every bound entry is gated by the stored login flag (default false): a logged-out tap
        // opens LoginActivity, whatever was tapped. Otherwise the id picks a web page and passes
        // its address in the "url" extra. Each id listed in the annotation has its own case.
        if (!(Boolean) SharePreferenceUtils.get("isLogin", false)) {
            Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
            startActivity(loginIntent);
        } else {
            switch (view.getId()) {
                case R.id.now_recharge:
                    // 在线充值
                    Intent intent = new Intent(getContext(), MlBaseWebViewActivity.class);
                    intent.putExtra("url", "https://app.shop.example/index/ucenter/recharge");
                    getActivity().startActivity(intent);
                    break;
                case R.id.slide_wait_pay:
                    // 待付款
                    Intent waitPayIntent = new Intent(getContext(), MlBaseWebViewActivity.class);
                    // The three order filters share one page and differ only in the str query
                    // value: 1 here, 2 and 3 in the next two cases, and none for all orders.
                    waitPayIntent.putExtra("url", "https://app.shop.example/index/ucenter/order?str=1");
                    getActivity().startActivity(waitPayIntent);
                    break;
                case R.id.slide_wait_sure:
                    // 待确认
                    Intent waitSureIntent = new Intent(getContext(), MlBaseWebViewActivity.class);
                    waitSureIntent.putExtra("url", "https://app.shop.example/index/ucenter/order?str=2");
                    getActivity().startActivity(waitSureIntent);
                    break;
                case R.id.slide_doing_order:
                    // 进行中的订单
                    Intent doingOrderIntent = new Intent(getContext(), MlBaseWebViewActivity.class);
                    doingOrderIntent.putExtra("url", "https://app.shop.example/index/ucenter/order?str=3");
                    getActivity().startActivity(doingOrderIntent);
                    break;
                case R.id.slide_allorder:
                    // 全部订单
                    Intent allOrderIntent = new Intent(getContext(), MlBaseWebViewActivity.class);
                    allOrderIntent.putExtra("url", "https://app.shop.example/index/ucenter/order");
                    getActivity().startActivity(allOrderIntent);
                    break;
                case R.id.slide_get_coupon:
                    // 领取优惠券
                    Intent getCouponIntent = new Intent(getContext(), MlBaseWebViewActivity.class);
                    getCouponIntent.putExtra("url", "https://app.shop.example/index/ucenter/couponpass");
                    getActivity().startActivity(getCouponIntent);
                    break;
                case R.id.slide_mycoupon:
                    // 我的优惠券
                    Intent usercoupon = new Intent(getContext(), MlBaseWebViewActivity.class);
                    usercoupon.putExtra("url", "https://app.shop.example/index/ucenter/mycoupon");
                    getActivity().startActivity(usercoupon);
                    break;
                case R.id.slide_collection_slide:
                    // 收藏和关注
                    Intent collectionIntent = new Intent(getContext(), MlBaseWebViewActivity.class);
                    collectionIntent.putExtra("url", "https://app.shop.example/index/ucenter/manage");
                    getActivity().startActivity(collectionIntent);
                    break;
                case R.id.slide_common_address:
                    // 常用住址
                    Intent addressIntent = new Intent(getContext(), MlBaseWebViewActivity.class);
                    addressIntent.putExtra("url", "https://app.shop.example/index/ucenter/address");
                    getActivity().startActivity(addressIntent);
                    break;
                case R.id.slide_online_service:
                    // 在线客服
                    Intent onlineServiceIntent = new Intent(getContext(), MlBaseWebViewActivity.class);
                    onlineServiceIntent.putExtra("url", "https://app.shop.example/index/ucenter/server");
                    getActivity().startActivity(onlineServiceIntent);
                    break;
                case R.id.slide_notification:
                    Intent messageIntent = new Intent(getContext(), MlBaseWebViewActivity.class);
                    messageIntent.putExtra("url", "https://app.shop.example/index/ucenter/message");
                    getActivity().startActivity(messageIntent);
                    break;
                case R.id.slide_invite:
                    Intent inviteIntent = new Intent(getContext(), MlBaseWebViewActivity.class);
                    inviteIntent.putExtra("url", "https://app.shop.example/index/ucenter/invite");
                    getActivity().startActivity(inviteIntent);
                    break;
                case R.id.slide_svip:
                    Intent sVipIntent = new Intent(getContext(), MlBaseWebViewActivity.class);
                    sVipIntent.putExtra("url", "https://app.shop.example/index/ucenter/svip");
                    getActivity().startActivity(sVipIntent);
                    break;
                case R.id.slide_setting:
                    Intent settingIntent = new Intent(getContext(), MlBaseWebViewActivity.class);
                    settingIntent.putExtra("url", "https://app.shop.example/index/ucenter/set");
                    getActivity().startActivity(settingIntent);
                    break;
                case R.id.tv_account_money:
                    Intent accountIntent = new Intent(getContext(), MlBaseWebViewActivity.class);
                    accountIntent.putExtra("url", "https://app.shop.example/index/ucenter/money");
                    getActivity().startActivity(accountIntent);
                    break;
                case R.id.user_avatar:
                    Intent userQuality = new Intent(getContext(), MlBaseWebViewActivity.class);
                    userQuality.putExtra("url", "https://app.shop.example/index/ucenter/quality");
                    getActivity().startActivity(userQuality);
                    break;
            }
        }
    }

    /**
     * ThreadMode.MAIN delivers on the main thread, so the branches can touch views directly;
     * priority 10 puts this subscriber ahead of lower-priority ones on the same thread mode. The
     * branches are tested in order: the two message checks come before the type check. A logout
     * message therefore wins even if the type is "update_user_info".
     */
    @Subscribe(priority = 10, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        Log.d(TAG, "onMessageEvent: ");
        String message = messageEvent.getMessage();
        // Logout restores placeholder header values in the views only; nothing here clears the
        // cached preference values.
        if (!TextUtils.isEmpty(message) && message.equals("login out")) {
            userAvatar.setImageResource(R.drawable.example_touxiang);
            userName.setText("骑士一号");
            userPhone.setText("null");
            userCredit.setText("0");
            tvAccountMoney.setText("余额");
        } else if (!TextUtils.isEmpty(message) && messageEvent.getMessage().equals("login " +
                "sucess")) {
            Log.d(TAG, "onMessageEvent: slidefragmnet login sucess");
            // The token saved at login plus a fresh timestamp form the request; the call runs on
            // the io scheduler and its result is observed on the main thread.
            RetrofitUtils.getInstance().apiService.getUserInfo((String) SharePreferenceUtils
                            .get("token", "")
                    , Utils.getTIMESTAMP()).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new RequestObserver<UserInfoBean>() {
                @Override
                public void saveDisponse(Disposable disposable) {
                    // Collected so onDestroy can cancel the request.
                    compositeDisposable.add(disposable);
                }

                @Override
                public void onSucess(UserResultEntry<UserInfoBean> enty) {
                    Log.d("RequestObserver", "onSucess: entry= " + enty.getData().toString());
                    UserInfoBean userInfoBean = enty.getData();

                    // The fresh avatar, name, phone, lxz and money replace the header, and all but
                    // the phone are cached so the next onCreateView shows the same values.
                    Glide.with(SlideMenuFragment.this).load(userInfoBean.getHeaderImg())
                            .into(userAvatar);
                    SharePreferenceUtils.put("isLogin", true);
                    userName.setText(userInfoBean.getUsername());
                    userPhone.setText(userInfoBean.getMobile());
                    userCredit.setText(userInfoBean.getLxz());
                    tvAccountMoney.setText(userInfoBean.getMoney());
                    SharePreferenceUtils.put("userName", userInfoBean.getUsername());
                    SharePreferenceUtils.put("userIcon", userInfoBean.getHeaderImg());
                    SharePreferenceUtils.put("lxz", userInfoBean.getLxz());
                    SharePreferenceUtils.put("userMoney", userInfoBean.getMoney());

                    MessageEvent infoEvent = new MessageEvent();
                    infoEvent.setType("hongbao_info");
                    // The "hongbao_info" event carries values = true exactly when flag is 0 (flag
                    // 1 gives false) and uses flagInfo as its message. Because it is a
                    // MessageEvent, it also reaches onMessageEvent here, where it matches no
                    // branch unless flagInfo equals one of the two messages tested above.
                    infoEvent.setValues(userInfoBean.getFlag() == 0);
                    infoEvent.setMessage(userInfoBean.getFlagInfo());
                    EventBus.getDefault().post(infoEvent);
                    ToastUtils.showShortToast("登录成功");
                }

                @Override
                public void onFailed(String msg) {
                    Log.d("RequestObserver", "onFailed: msg= " + msg);
                    // On login failure the server message is shown to the user, unlike the update
                    // branch below, which only logs it.
                    ToastUtils.showShortToast(msg);
                }
            });
        } else if (!TextUtils.isEmpty(messageEvent.getType()) && messageEvent.getType().equals("update_user_info")) {
            // Same fetch and header refresh as the login branch, but it posts no follow-up event
            // and shows no toast.
            RetrofitUtils.getInstance().apiService.getUserInfo((String) SharePreferenceUtils
                            .get("token", "")
                    , Utils.getTIMESTAMP()).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new RequestObserver<UserInfoBean>() {
                @Override
                public void saveDisponse(Disposable disposable) {
                    compositeDisposable.add(disposable);
                }

                @Override
                public void onSucess(UserResultEntry<UserInfoBean> enty) {
                    Log.d("RequestObserver", "onSucess: entry= " + enty.getData().toString());
                    UserInfoBean userInfoBean = enty.getData();

                    Glide.with(SlideMenuFragment.this).load(userInfoBean.getHeaderImg())
                            .into(userAvatar);
                    SharePreferenceUtils.put("isLogin", true);
                    userName.setText(userInfoBean.getUsername());
                    userPhone.setText(userInfoBean.getMobile());
                    userCredit.setText(userInfoBean.getLxz());
                    tvAccountMoney.setText(userInfoBean.getMoney());
                    SharePreferenceUtils.put("userName", userInfoBean.getUsername());
                    SharePreferenceUtils.put("userIcon", userInfoBean.getHeaderImg());
                    SharePreferenceUtils.put("lxz", userInfoBean.getLxz());
                    SharePreferenceUtils.put("userMoney", userInfoBean.getMoney());
                }

                @Override
                public void onFailed(String msg) {
                    Log.d("RequestObserver", "onFailed: msg= " + msg);
                }
            });
        }

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
