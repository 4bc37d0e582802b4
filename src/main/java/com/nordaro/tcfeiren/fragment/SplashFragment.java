/*
 * Shows the splash layout, then after a fixed delay routes by stored preferences to one of four
 * places: the guide, the client chooser, the customer main screen, or the rider home or login
 * screen. The delayed task is posted on the root view and removed in onDestroyView, so it cannot
 * fire after the view is gone. It also returns early if the activity is missing or finishing.
 */
package com.nordaro.tcfeiren.fragment;

import android.view.View;

import com.nordaro.tcfeiren.BaseFragment;
import com.nordaro.tcfeiren.Enum.ClientType;
import com.nordaro.tcfeiren.R;
import com.nordaro.tcfeiren.Utils.ActivityUtils;
import com.nordaro.tcfeiren.Utils.SharePreferenceUtils;
import com.nordaro.tcfeiren.activity.QishouHomeActivity;
import com.nordaro.tcfeiren.activity.QishouLoginActivity;
import com.nordaro.tcfeiren.bean.AddressBean;
import com.nordaro.tcfeiren.qishou.utils.QishouSpType;
import com.nordaro.tcfeiren.ui.MainActivity;
import com.nordaro.tcfeiren.ui.SplashActivity;

/**
 * Start page. After a moment: the guide on a first start, otherwise the side chosen in
 * ClientChooseFragment ("FirstEnter", "SelectClientId").
 */
public class SplashFragment extends BaseFragment {
    /**
     * Delay in milliseconds, so 2000 is two seconds.
     */
    private static final long SPLASH_TIME = 2000;
    View mRootView;

    private final Runnable goOn = new Runnable() {
        @Override
        public void run() {
            // The cast means this fragment must be hosted by SplashActivity, whose
            // showGuideFragment and showClientChooseFragment are called below.
            SplashActivity activity = (SplashActivity) getActivity();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            // Only a stored true for FirstEnter skips the guide. Any other value shows the guide
            // and leaves the splash activity open to host it.
            if (!SharePreferenceUtils.getBoolean("FirstEnter")) {
                activity.showGuideFragment();
                return;
            }
            String client = SharePreferenceUtils.getString("SelectClientId");
            // The stored value is compared with the enum constant names. Any other value,
            // including none, falls through to the chooser branch.
            if (ClientType.USER.name().equals(client)) {
                ActivityUtils.startAvtivity(activity, MainActivity.class);
            } else if (ClientType.QS.name().equals(client)) {
                // a stored rider token skips the rider login
                boolean riderLogged = !SharePreferenceUtils.getString(QishouSpType.token.name()).equals("");
                ActivityUtils.startAvtivity(activity, riderLogged ? QishouHomeActivity.class : QishouLoginActivity.class);
            } else {
                activity.showClientChooseFragment();
                // Returns without finish() because the chooser is shown inside this same activity.
                return;
            }
            // Reached only after one of the two branches above has started another activity, so
            // the splash leaves the back stack.
            activity.finish();
        }
    };

    @Override
    protected void initData() {
    }

    @Override
    protected void initView(View rootView) {
        mRootView = rootView;
        rootView.postDelayed(goOn, SPLASH_TIME);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_splash;
    }

    @Override
    public void updateUIFromBaseFragment(int type, AddressBean addressBean) {
        //nothing
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mRootView != null) {
            // Cancels the pending routing so it never runs against a destroyed view. This uses the
            // same Runnable instance that was posted.
            mRootView.removeCallbacks(goOn);
        }
    }
}
