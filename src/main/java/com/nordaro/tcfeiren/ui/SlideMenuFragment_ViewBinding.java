/*
 * Wires a fragment's inflated menu layout to its fields. The constructor finds each view by id in
 * source, checks its type and stores it in the matching field of target. Sixteen of those views
 * also get a debounced click listener that hands the tapped view to target.onViewClick, which must
 * tell them apart by id. The binding keeps its own reference to each of those 16 views, so unbind
 * can detach their listeners after it has nulled the fragment's fields. Construct it on the UI
 * thread once the layout exists, and call unbind at most once.
 */
package com.nordaro.tcfeiren.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordaro.tcfeiren.R;

/**
 * Binds the 29 annotated views of SlideMenuFragment; taps go to onViewClick.
 */
public class SlideMenuFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null here as a sign of a second call.
   */
  private SlideMenuFragment target;

  /**
   * This field and the others ending in View hold only the views that got a click listener, one
   * each; unbind needs them because by then the fragment's fields are already null.
   */
  private View userAvatarView;

  private View nowRechargeView;

  private View slideWaitPayView;

  private View slideWaitSureView;

  private View slideDoingOrderView;

  private View slideAllorderView;

  private View slideMycouponView;

  private View slideGetCouponView;

  private View slideCollectionSlideView;

  private View slideCommonAddressView;

  private View slideOnlineServiceView;

  private View slideInviteView;

  private View slideSvipView;

  private View slideSettingView;

  private View slideNotificationView;

  private View tvAccountMoneyView;

  @UiThread
  public SlideMenuFragment_ViewBinding(final SlideMenuFragment target, View source) {
    this.target = target;

    // A scratch variable reused for each view that needs both a field and a listener.
    View view;
    // The description string is used only in the exception message when the id is missing.
    view = Utils.findRequiredView(source, R.id.user_avatar, "field 'userAvatar' and method 'onViewClick'");
    // castView fails if the view under user_avatar is not an ImageView; the same type check
    // applies to every binding below.
    target.userAvatar = Utils.castView(view, R.id.user_avatar, "field 'userAvatar'", ImageView.class);
    userAvatarView = view;
    // DebouncingOnClickListener drops a click that arrives before the re-enable posted by the
    // previous accepted click has run, so a fast double tap calls onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The anonymous listener captures the constructor parameter target, not the field, so
        // clearing this.target in unbind does not stop it; only removing the listener does.
        target.onViewClick(p0);
      }
    });
    // Display-only views like this one get no listener and no extra reference.
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.userPhone = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'userPhone'", TextView.class);
    target.userCredit = Utils.findRequiredViewAsType(source, R.id.user_credit, "field 'userCredit'", TextView.class);
    target.userInfo = Utils.findRequiredViewAsType(source, R.id.user_info, "field 'userInfo'", RelativeLayout.class);
    target.account = Utils.findRequiredViewAsType(source, R.id.account, "field 'account'", TextView.class);
    target.credit = Utils.findRequiredViewAsType(source, R.id.credit, "field 'credit'", TextView.class);
    // The same find, cast, remember and listen sequence as the avatar, here for a TextView.
    view = Utils.findRequiredView(source, R.id.now_recharge, "field 'nowRecharge' and method 'onViewClick'");
    target.nowRecharge = Utils.castView(view, R.id.now_recharge, "field 'nowRecharge'", TextView.class);
    nowRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.userLogin = Utils.findRequiredViewAsType(source, R.id.user_login, "field 'userLogin'", RelativeLayout.class);
    // All the rows below forward to the same onViewClick; only their ids differ.
    view = Utils.findRequiredView(source, R.id.slide_wait_pay, "field 'slideWaitPay' and method 'onViewClick'");
    target.slideWaitPay = Utils.castView(view, R.id.slide_wait_pay, "field 'slideWaitPay'", LinearLayout.class);
    slideWaitPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.slide_wait_sure, "field 'slideWaitSure' and method 'onViewClick'");
    target.slideWaitSure = Utils.castView(view, R.id.slide_wait_sure, "field 'slideWaitSure'", LinearLayout.class);
    slideWaitSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.slide_doing_order, "field 'slideDoingOrder' and method 'onViewClick'");
    target.slideDoingOrder = Utils.castView(view, R.id.slide_doing_order, "field 'slideDoingOrder'", LinearLayout.class);
    slideDoingOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.slide_allorder, "field 'slideAllorder' and method 'onViewClick'");
    target.slideAllorder = Utils.castView(view, R.id.slide_allorder, "field 'slideAllorder'", LinearLayout.class);
    slideAllorderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The field is named mCoupon, while the kept reference is slideMycouponView after the id
    // slide_mycoupon. Renaming the layout id means changing both the lookup and the cast here.
    view = Utils.findRequiredView(source, R.id.slide_mycoupon, "field 'mCoupon' and method 'onViewClick'");
    target.mCoupon = Utils.castView(view, R.id.slide_mycoupon, "field 'mCoupon'", LinearLayout.class);
    slideMycouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Likewise, mGetCoupon is bound from slide_get_coupon.
    view = Utils.findRequiredView(source, R.id.slide_get_coupon, "field 'mGetCoupon' and method 'onViewClick'");
    target.mGetCoupon = Utils.castView(view, R.id.slide_get_coupon, "field 'mGetCoupon'", LinearLayout.class);
    slideGetCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.slide_collection_slide, "field 'slideCollectionSlide' and method 'onViewClick'");
    target.slideCollectionSlide = Utils.castView(view, R.id.slide_collection_slide, "field 'slideCollectionSlide'", LinearLayout.class);
    slideCollectionSlideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // slideOrderManager is looked up but gets no listener, unlike the rows around it.
    target.slideOrderManager = Utils.findRequiredViewAsType(source, R.id.slide_order_manager, "field 'slideOrderManager'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.slide_common_address, "field 'slideCommonAddress' and method 'onViewClick'");
    target.slideCommonAddress = Utils.castView(view, R.id.slide_common_address, "field 'slideCommonAddress'", LinearLayout.class);
    slideCommonAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.slide_online_service, "field 'slideOnlineService' and method 'onViewClick'");
    target.slideOnlineService = Utils.castView(view, R.id.slide_online_service, "field 'slideOnlineService'", LinearLayout.class);
    slideOnlineServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.slide_invite, "field 'slideInvite' and method 'onViewClick'");
    target.slideInvite = Utils.castView(view, R.id.slide_invite, "field 'slideInvite'", LinearLayout.class);
    slideInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.slide_svip, "field 'slideSvip' and method 'onViewClick'");
    target.slideSvip = Utils.castView(view, R.id.slide_svip, "field 'slideSvip'", LinearLayout.class);
    slideSvipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.slide_setting, "field 'slideSetting' and method 'onViewClick'");
    target.slideSetting = Utils.castView(view, R.id.slide_setting, "field 'slideSetting'", LinearLayout.class);
    slideSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.slideToolbar = Utils.findRequiredViewAsType(source, R.id.slide_toolbar, "field 'slideToolbar'", RelativeLayout.class);
    // The notification icon is cast to ImageView, not to LinearLayout like the rows above.
    view = Utils.findRequiredView(source, R.id.slide_notification, "field 'slideNotification' and method 'onViewClick'");
    target.slideNotification = Utils.castView(view, R.id.slide_notification, "field 'slideNotification'", ImageView.class);
    slideNotificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.slideUpdateBussiness = Utils.findRequiredViewAsType(source, R.id.slide_update_bussiness, "field 'slideUpdateBussiness'", LinearLayout.class);
    target.slideUserAccount = Utils.findRequiredViewAsType(source, R.id.slide_user_account, "field 'slideUserAccount'", RelativeLayout.class);
    // tvAccountMoney is the last clickable view, and it is cast to TextView.
    view = Utils.findRequiredView(source, R.id.tv_account_money, "field 'tvAccountMoney' and method 'onViewClick'");
    target.tvAccountMoney = Utils.castView(view, R.id.tv_account_money, "field 'tvAccountMoney'", TextView.class);
    tvAccountMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.slideUserAccountMoney = Utils.findRequiredViewAsType(source, R.id.slide_user_account_money, "field 'slideUserAccountMoney'", LinearLayout.class);
    // The field and the id are both named imageView; it is bound for display only.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
  }

  /**
   * A first call nulls all 29 fragment fields and detaches the 16 listeners; a second call throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copies the field into a local before clearing it, so the rest of the method can still reach
    // the fragment.
    SlideMenuFragment target = this.target;
    // Guards against a second call; without this check, the field assignments below would throw a
    // NullPointerException instead.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so even if a later step throws, a repeat call is rejected as
    // already cleared.
    this.target = null;

    // Drops the fragment's references to the views, so the fragment no longer keeps this view
    // hierarchy reachable.
    target.userAvatar = null;
    target.userName = null;
    target.userPhone = null;
    target.userCredit = null;
    target.userInfo = null;
    target.account = null;
    target.credit = null;
    target.nowRecharge = null;
    target.userLogin = null;
    target.slideWaitPay = null;
    target.slideWaitSure = null;
    target.slideDoingOrder = null;
    target.slideAllorder = null;
    target.mCoupon = null;
    target.mGetCoupon = null;
    target.slideCollectionSlide = null;
    target.slideOrderManager = null;
    target.slideCommonAddress = null;
    target.slideOnlineService = null;
    target.slideInvite = null;
    target.slideSvip = null;
    target.slideSetting = null;
    target.slideToolbar = null;
    target.slideNotification = null;
    target.slideUpdateBussiness = null;
    target.slideUserAccount = null;
    target.tvAccountMoney = null;
    target.slideUserAccountMoney = null;
    target.imageView = null;

    // Removing each listener breaks the link from the view to the fragment through the captured
    // target; the stored view reference is then dropped too.
    userAvatarView.setOnClickListener(null);
    userAvatarView = null;
    nowRechargeView.setOnClickListener(null);
    nowRechargeView = null;
    slideWaitPayView.setOnClickListener(null);
    slideWaitPayView = null;
    slideWaitSureView.setOnClickListener(null);
    slideWaitSureView = null;
    slideDoingOrderView.setOnClickListener(null);
    slideDoingOrderView = null;
    slideAllorderView.setOnClickListener(null);
    slideAllorderView = null;
    slideMycouponView.setOnClickListener(null);
    slideMycouponView = null;
    slideGetCouponView.setOnClickListener(null);
    slideGetCouponView = null;
    slideCollectionSlideView.setOnClickListener(null);
    slideCollectionSlideView = null;
    slideCommonAddressView.setOnClickListener(null);
    slideCommonAddressView = null;
    slideOnlineServiceView.setOnClickListener(null);
    slideOnlineServiceView = null;
    slideInviteView.setOnClickListener(null);
    slideInviteView = null;
    slideSvipView.setOnClickListener(null);
    slideSvipView = null;
    slideSettingView.setOnClickListener(null);
    slideSettingView = null;
    slideNotificationView.setOnClickListener(null);
    slideNotificationView = null;
    // tvAccountMoneyView is the last of the 16; any new clickable binding needs a matching pair of
    // lines here.
    tvAccountMoneyView.setOnClickListener(null);
    tvAccountMoneyView = null;
  }
}
