/*
 * Inflates fragment_guide_page and sets one click handler on tv_guide_enter that hands control to
 * the host SplashActivity's showClientChooseFragment. It loads no data and ignores address
 * updates.
 */
package com.nordaro.tcfeiren.fragment;

import android.view.View;

import com.nordaro.tcfeiren.BaseFragment;
import com.nordaro.tcfeiren.R;
import com.nordaro.tcfeiren.bean.AddressBean;
import com.nordaro.tcfeiren.ui.SplashActivity;

/**
 * Guide shown on a first start; its button goes on to choosing a side.
 */
public class GuidePageFragment extends BaseFragment {

    @Override
    protected void initData() {
    }

    @Override
    protected void initView(View rootView) {
        // The cast assumes the host is SplashActivity; any other host activity would throw
        // ClassCastException when the button is tapped.
        rootView.findViewById(R.id.tv_guide_enter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((SplashActivity) getActivity()).showClientChooseFragment();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_guide_page;
    }

    @Override
    public void updateUIFromBaseFragment(int type, AddressBean addressBean) {
        //nothing
    }
}
