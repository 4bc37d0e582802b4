/*
 * Shows two address pages in a tabbed ViewPager and waits on the EventBus for a CHOOSE_AREA event.
 * When the event arrives, the activity takes the AddressBean from the event's bundle, returns it
 * with RESULT_OK and closes. Registering in onCreate and unregistering in onDestroy set the span
 * in which a pick can be received. The back button closes without calling setResult, so the caller
 * gets RESULT_CANCELED.
 */
package com.nordaro.tcfeiren.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.nordaro.tcfeiren.R;
import com.nordaro.tcfeiren.adapter.ViewPagerFragmentAdapter;
import com.nordaro.tcfeiren.bean.AddressBean;
import com.nordaro.tcfeiren.bean.MessageEvent;
import com.nordaro.tcfeiren.fragment.CommonAddressFragment;
import com.nordaro.tcfeiren.fragment.NearAddressFragment;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Address picker of the order forms: places nearby and saved addresses. The tapped one
 * ("choose_area") goes back to the form as the result extra "choose_area".
 */
public class AddAddressActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);
        // Registration has to be in place while either page can post a pick; it is undone in
        // onDestroy.
        EventBus.getDefault().register(this);
        ArrayList<Fragment> fragments = new ArrayList<>();
        // The saved addresses load when their page becomes visible, so they come second.
        fragments.add(new NearAddressFragment());
        fragments.add(new CommonAddressFragment());
        ViewPager vpAddress = (ViewPager) findViewById(R.id.vp_address);
        // Tab titles are paired with fragments by position, so the titles array and the fragments
        // list must keep the same order.
        vpAddress.setAdapter(new ViewPagerFragmentAdapter(getSupportFragmentManager(), fragments, new String[]{"附近地址", "常用地址"}));
        ((TabLayout) findViewById(R.id.tl_address)).setupWithViewPager(vpAddress);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * MAIN mode runs setResult and finish on the UI thread whichever thread posted. Events of any
     * other type are ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        if (MessageEvent.CHOOSE_AREA.equals(messageEvent.getType())) {
            // The bundle key and the result extra share the name "choose_area", which the order
            // form reads back in its onActivityResult.
            AddressBean addressBean = messageEvent.getBundle().getParcelable("choose_area");
            setResult(RESULT_OK, new Intent().putExtra("choose_area", addressBean));
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy keeps events away from a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
