package com.nordaro.tcfeiren;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.nordaro.tcfeiren.bean.AddressBean;

/**
 * Base of the app's fragments: inflates getLayoutId(), binds the views, then runs initData and
 * initView.
 */
public abstract class BaseFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, rootView);
        initData();
        initView(rootView);
        return rootView;
    }

    protected abstract void initData();

    protected abstract void initView(View rootView);

    public abstract int getLayoutId();

    /**
     * Hands a chosen address (or contact) back to the fragment; type tells which field it is for.
     */
    public abstract void updateUIFromBaseFragment(int type, AddressBean addressBean);
}
