/*
 * Builds the login form, forwards the typed phone and password to a QishouPresenter, and reacts to
 * the callbacks made on this activity as its view. Register and forgot-password taps only open
 * other screens. Several view methods are empty because the interface is shared with the
 * registration screen, which alone uses the code and city callbacks.
 */
package com.nordaro.tcfeiren.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nordaro.tcfeiren.BasePresenter;
import com.nordaro.tcfeiren.R;
import com.nordaro.tcfeiren.Utils.ActivityUtils;
import com.nordaro.tcfeiren.Utils.DialogShow;
import com.nordaro.tcfeiren.Utils.SharePreferenceUtils;
import com.nordaro.tcfeiren.Utils.ToastUtils;
import com.nordaro.tcfeiren.presenter.QishouConstract;
import com.nordaro.tcfeiren.presenter.QishouPresenter;
import com.nordaro.tcfeiren.qishou.utils.QishouSpType;

/**
 * Rider login by phone and password; on success the token is stored and the rider home opens.
 */
public class QishouLoginActivity extends AppCompatActivity implements QishouConstract.QishouLoginAndRegisterView {

    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.tv_forget_pwd)
    TextView tvForgetPwd;

    QishouConstract.QishouLoginPresenter qishouLoginPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qishou_login);
        ButterKnife.bind(this);
        // Created after binding; the activity itself is passed for both constructor arguments, and
        // results come back through the methods below.
        qishouLoginPresenter = new QishouPresenter(this, this);
    }

    @OnClick({R.id.tv_login, R.id.tv_register, R.id.tv_forget_pwd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_login:
                login();
                break;
            case R.id.tv_register:
                ActivityUtils.startAvtivity(this, QishouRegisterActivity.class);
                break;
            case R.id.tv_forget_pwd:
                ActivityUtils.startAvtivity(this, QishouRememberActivity.class);
                break;
        }
    }

    @Override
    public void login() {
        // The texts are read at tap time and passed as typed, with no check on this screen.
        qishouLoginPresenter.login(etMobile.getText().toString(), etPwd.getText().toString());
    }

    @Override
    public void setPresenter(BasePresenter presenter) {

    }

    @Override
    public void showLoading() {
        DialogShow.createDialog(this);
    }

    @Override
    public void cancelLoading() {
        DialogShow.cancel();
    }

    @Override
    public void showLoginToast(String msg) {
        ToastUtils.showShortToast(msg);
    }

    @Override
    public void loginSucess(String token) {
        // The token key matches the one QishouHomePresenter reads for its home-page request, so
        // this write must happen before the home screen opens.
        SharePreferenceUtils.put(QishouSpType.token.name(), token);
        ActivityUtils.startAvtivity(this, QishouHomeActivity.class);
        // Finishing removes login from the back stack, so back from the home does not return here.
        finish();
    }

    @Override
    public void loginFailed(String failed) {
        ToastUtils.showShortToast(failed);
    }

    @Override
    public void getYzmSucess() {

    }

    @Override
    public void showCityName(String city) {

    }
}
