/*
 * Lets the user pick the role to enter the app as. A tap on tv_qishou or tv_user stores the
 * matching ClientType name under "SelectClientId" in shared preferences, then starts
 * QishouLoginActivity or MainActivity. "FirstEnter" is then set to true and the hosting activity
 * is finished, so back does not return to this choice.
 */
package com.nordaro.tcfeiren.fragment;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nordaro.tcfeiren.BaseFragment;
import com.nordaro.tcfeiren.Enum.ClientType;
import com.nordaro.tcfeiren.R;
import com.nordaro.tcfeiren.Utils.ActivityManagers;
import com.nordaro.tcfeiren.Utils.ActivityUtils;
import com.nordaro.tcfeiren.Utils.SharePreferenceUtils;
import com.nordaro.tcfeiren.activity.QishouLoginActivity;
import com.nordaro.tcfeiren.bean.AddressBean;
import com.nordaro.tcfeiren.ui.MainActivity;

/**
 * 主页选择以哪个角色进入
 */
public class ClientChooseFragment extends BaseFragment {
    private static final String TAG = ClientChooseFragment.class.getName();
    @BindView(R.id.tv_qishou)
    TextView tvQishou;
    @BindView(R.id.tv_user)
    TextView tvUser;

    @Override
    protected void initData() {
    }

    @Override
    protected void initView(View rootView) {
        // Only logs how many activities ActivityManagers reports; it changes no state.
        Log.d(TAG, "initView: first size= "+ActivityManagers.getInstance().getSize());
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_client_choose;
    }


    @Override
    public void updateUIFromBaseFragment(int type, AddressBean addressBean) {
        //nothing
    }



    @OnClick({R.id.tv_qishou, R.id.tv_user})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_qishou:
                SharePreferenceUtils.put("SelectClientId",ClientType.QS.name());
                ActivityUtils.startAvtivity(getActivity(), QishouLoginActivity.class);
                break;
            case R.id.tv_user:
                SharePreferenceUtils.put("SelectClientId",ClientType.USER.name());
                ActivityUtils.startAvtivity(getActivity(), MainActivity.class);

                break;
        }
        // Runs after either tap, since @OnClick binds only these two ids and the switch handles
        // both.
        SharePreferenceUtils.put("FirstEnter",true);
        getActivity().finish();
    }
}
