/*
 * Hosts the splash, guide and client-choose fragments in one container. Only one is visible at a
 * time: each show method runs a hide-all transaction, then a show transaction. A non-empty
 * "showFragment" intent extra makes onCreate add and show only the client-choose fragment;
 * otherwise all three are added and the splash is shown. The activity registers itself with
 * ActivityManagers on create and removes itself on destroy.
 */
package com.nordaro.tcfeiren.ui;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.ButterKnife;

import com.nordaro.tcfeiren.BaseApplication;
import com.nordaro.tcfeiren.BaseFragment;
import com.nordaro.tcfeiren.R;
import com.nordaro.tcfeiren.Utils.ActivityManagers;
import com.nordaro.tcfeiren.fragment.ClientChooseFragment;
import com.nordaro.tcfeiren.fragment.GuidePageFragment;
import com.nordaro.tcfeiren.fragment.SplashFragment;

import java.util.ArrayList;

public class SplashActivity extends AppCompatActivity {

    private static final String TAG = "SplashActivity";
    /**
     * Created lazily by addAllFragment or addClientChooseFragment; because saved state is
     * discarded in onCreate, these start null on every creation.
     */
    BaseFragment splashFragment;
    BaseFragment guideFragment;
    BaseFragment clientChooseFragment;
    FragmentManager fragmentManager;
    String showFragment;
    ArrayList<String> deniedPremissionList;


    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d(TAG, "onCreate: begin");
        // The fragments are added anew below, so saved ones are not restored beside them.
        super.onCreate(null);
        Log.d(TAG, "onCreate: after");
        ActivityManagers.getInstance().addActivity(this);

        // 隐藏虚拟按键并全屏
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View
                .SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View
                .SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);

        fragmentManager = getSupportFragmentManager();
        showFragment = getIntent().getStringExtra("showFragment");
        if (!TextUtils.isEmpty(showFragment)) {
            // In this path only the client-choose fragment exists, so the splash and guide fields
            // stay null.
            showClientChooseFragment();
        } else {
            addAllFragment(fragmentManager);
            showSplashFragment(fragmentManager);
        }

    }

    @Override
    protected void onResume() {
        Log.d(TAG, "onResume: begin");
        super.onResume();
        Log.d(TAG, "onResume: after");
        // Runs on every resume, not just once.
        BaseApplication.initThirdService();
    }

    /**
     * Expects splashFragment to have been created by addAllFragment first.
     */
    public void showSplashFragment(FragmentManager fragmentManager) {
        hideAllFragment(fragmentManager);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // commitAllowingStateLoss does not throw if the activity's state has already been saved,
        // and the show is queued after the hide-all commit.
        fragmentTransaction.show(splashFragment).commitAllowingStateLoss();
    }

    @Override
    protected void onStart() {
        Log.d(TAG, "onStart: begin");
        super.onStart();
        Log.d(TAG, "onStart: finish");
    }

    /**
     * Only valid after addAllFragment has created the guide fragment; the client-choose start path
     * never creates it.
     */
    public void showGuideFragment() {
        hideAllFragment(fragmentManager);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.show(guideFragment).commitAllowingStateLoss();
    }

    public void showClientChooseFragment() {
        // Adding first lets this work on either start path, since the hide and show below need a
        // non-null fragment.
        addClientChooseFragment(fragmentManager);
        hideAllFragment(fragmentManager);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.show(clientChooseFragment).commitAllowingStateLoss();
    }

    private void hideAllFragment(FragmentManager fragmentManager) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // The null checks let hide-all work when only some fragments have been created, as on the
        // client-choose path.
        if (splashFragment != null) {
            fragmentTransaction.hide(splashFragment);
        }
        if (guideFragment != null) {
            fragmentTransaction.hide(guideFragment);
        }
        if (clientChooseFragment != null) {
            fragmentTransaction.hide(clientChooseFragment);
        }
        fragmentTransaction.commitAllowingStateLoss();
    }

    private void addAllFragment(FragmentManager fragmentManager) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Each fragment is created only while its field is null, so a repeat call adds no
        // duplicates; all are added in one transaction and stay hidden until a show method runs.
        if (splashFragment == null) {
            splashFragment = new SplashFragment();
            fragmentTransaction.add(R.id.fl_container, splashFragment);
            fragmentTransaction.detach(splashFragment);
            fragmentTransaction.attach(splashFragment);
        }
        if (guideFragment == null) {
            guideFragment = new GuidePageFragment();
            fragmentTransaction.add(R.id.fl_container, guideFragment);
        }
        if (clientChooseFragment == null) {
            clientChooseFragment = new ClientChooseFragment();
            fragmentTransaction.add(R.id.fl_container, clientChooseFragment);
        }
        fragmentTransaction.commitAllowingStateLoss();
    }

    private void addClientChooseFragment(FragmentManager fragmentManager) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (clientChooseFragment == null) {
            clientChooseFragment = new ClientChooseFragment();
            fragmentTransaction.add(R.id.fl_container, clientChooseFragment);
        }
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManagers.getInstance().removeActivity(this);
    }

}
