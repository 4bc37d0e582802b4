/*
 * Customer login screen with three modes chosen by tabs: password login, SMS-code login and
 * registration. The login button checks the phone number, then by mode calls the presenter's
 * pwdLogin, userLogin or msgRegister. The presenter answers through loginSucess or loginFaid.
 * Registration takes two requests in order: msgRegister's answer supplies a token, which
 * loginSucess stores, and then setUserPwd sends the password kept in registerPwd. Only that second
 * success marks the user as logged in. The WeChat tab only checks that the WeChat app is installed
 * and sends an auth request.
 */
package com.nordaro.tcfeiren.login;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nordaro.tcfeiren.BaseApplication;
import com.nordaro.tcfeiren.R;
import com.nordaro.tcfeiren.Utils.ActivityUtils;
import com.nordaro.tcfeiren.Utils.DialogShow;
import com.nordaro.tcfeiren.Utils.SharePreferenceUtils;
import com.nordaro.tcfeiren.Utils.ToastUtils;
import com.nordaro.tcfeiren.Utils.Utils;
import com.nordaro.tcfeiren.bean.MessageEvent;
import com.nordaro.tcfeiren.bean.UserLoginEnty;
import com.nordaro.tcfeiren.bean.UserResultEntry;
import com.nordaro.tcfeiren.ui.RememberActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Customer login: by password, by SMS code, or register (code, then the chosen password).
 * Success stores "token", "isLogin" and "phoneNumber" and posts "login sucess" for the drawer.
 */
public class LoginActivity extends AppCompatActivity implements LoginConstract.View {
    /**
     * These three values decide which inputs are shown and which request the button sends.
     */
    private static final int MODE_PWD = 0;
    private static final int MODE_CODE = 1;
    private static final int MODE_REGISTER = 2;

    @BindView(R.id.tv_login_back)
    TextView tvLoginBack;
    @BindView(R.id.tv_pwd_login)
    TextView tvPwdLogin;
    @BindView(R.id.tv_code_login)
    TextView tvCodeLogin;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.et_login_phone)
    EditText etLoginPhone;
    @BindView(R.id.et_login_pwd)
    EditText etLoginPwd;
    @BindView(R.id.ll_login_code)
    LinearLayout llLoginCode;
    @BindView(R.id.et_login_code)
    EditText etLoginCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.bt_login)
    TextView btLogin;
    @BindView(R.id.tv_forget_pwd)
    TextView tvForgetPwd;
    @BindView(R.id.tv_wechat_login)
    TextView tvWechatLogin;
    @BindView(R.id.tv_qq_login)
    TextView tvQqLogin;

    LoginPresenter loginPresenter;
    int mode = MODE_PWD;
    // the number of the running request, saved on success
    String mPhone;
    // set while a registration waits to set its password
    String registerPwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        loginPresenter = new LoginPresenter(this, this);
        // showMode touches bound views, so it has to run after ButterKnife.bind. Calling it here
        // sets the views to match the initial password mode.
        showMode(MODE_PWD);
    }

    private void showMode(int mode) {
        this.mode = mode;
        // Resulting layout: password mode shows the password field only; code mode shows the code
        // row only; register mode shows both. The forgot-password link is visible only in password
        // mode.
        etLoginPwd.setVisibility(mode == MODE_CODE ? View.GONE : View.VISIBLE);
        llLoginCode.setVisibility(mode == MODE_PWD ? View.GONE : View.VISIBLE);
        tvForgetPwd.setVisibility(mode == MODE_PWD ? View.VISIBLE : View.GONE);
        btLogin.setText(mode == MODE_REGISTER ? "注册" : "登录");
        tvPwdLogin.setTextColor(getResources().getColor(mode == MODE_PWD ? R.color.primaryColor : R.color.gray));
        tvCodeLogin.setTextColor(getResources().getColor(mode == MODE_CODE ? R.color.primaryColor : R.color.gray));
        tvRegister.setTextColor(getResources().getColor(mode == MODE_REGISTER ? R.color.primaryColor : R.color.gray));
    }

    @OnClick({R.id.tv_login_back, R.id.tv_pwd_login, R.id.tv_code_login, R.id.tv_register, R.id.tv_get_code,
            R.id.bt_login, R.id.tv_forget_pwd, R.id.tv_wechat_login, R.id.tv_qq_login})
    public void onViewClicked(View view) {
        // The phone text is read on every click, including tab and back clicks that never use it.
        String phone = etLoginPhone.getText().toString();
        switch (view.getId()) {
            case R.id.tv_login_back:
                finish();
                break;
            case R.id.tv_pwd_login:
                showMode(MODE_PWD);
                break;
            case R.id.tv_code_login:
                showMode(MODE_CODE);
                break;
            case R.id.tv_register:
                showMode(MODE_REGISTER);
                break;
            case R.id.tv_forget_pwd:
                ActivityUtils.startAvtivity(this, RememberActivity.class);
                break;
            case R.id.tv_get_code:
                if (checkPhone(phone)) {
                    // Register mode asks for a msgRegister code, while the other modes ask for
                    // msgLogin. The presenter treats any type starting with "msg" as a request to
                    // send an SMS code.
                    loginPresenter.isBindPhoneNumber(phone, mode == MODE_REGISTER ? "msgRegister" : "msgLogin");
                }
                break;
            case R.id.bt_login:
                if (checkPhone(phone)) {
                    // Both fields are passed whatever the mode; doLogin checks only the ones the
                    // current mode shows.
                    doLogin(phone, etLoginPwd.getText().toString(), etLoginCode.getText().toString());
                }
                break;
            case R.id.tv_wechat_login:
                // WeChat answers through its own app; without it there is no sign-in
                if (BaseApplication.mWxApi == null || !BaseApplication.mWxApi.isWXAppInstalled()) {
                    ToastUtils.showShortToast("您还未安装微信客户端");
                } else {
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "tcfeiren_login";
                    BaseApplication.mWxApi.sendReq(req);
                }
                break;
            case R.id.tv_qq_login:
                // BaseApplication.mTencentQQ is never created: no QQ SDK in this build
                if (BaseApplication.mTencentQQ == null) {
                    ToastUtils.showShortToast("您还未安装QQ客户端");
                }
                break;
        }
    }

    private boolean checkPhone(String phone) {
        // An empty field gets its own message before the format check; only numbers that pass
        // Utils.isVaildPhoneNumber go on to the presenter.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShortToast("请输入手机号码");
            return false;
        }
        if (!Utils.isVaildPhoneNumber(phone)) {
            ToastUtils.showShortToast("请输入正确手机号码");
            return false;
        }
        return true;
    }

    private void doLogin(String phone, String pwd, String code) {
        // Example: in code mode an empty password is ignored and only the code is checked; in
        // register mode both checks apply, so both fields must be filled.
        if (mode != MODE_CODE && TextUtils.isEmpty(pwd)) {
            ToastUtils.showShortToast("请输入密码");
            return;
        }
        if (mode != MODE_PWD && TextUtils.isEmpty(code)) {
            ToastUtils.showShortToast("请输入验证码");
            return;
        }
        // Recorded only after validation passes, so the number saved on success is the one
        // actually sent.
        mPhone = phone;
        if (mode == MODE_PWD) {
            loginPresenter.pwdLogin(phone, pwd);
            return;
        }
        if (mode == MODE_REGISTER) {
            // Stored before the request so that the coming loginSucess knows this is the first
            // step of a registration.
            registerPwd = pwd;
            loginPresenter.msgRegister(phone, code);
        } else {
            UserLoginEnty userLoginEnty = new UserLoginEnty();
            userLoginEnty.setMobile(phone);
            userLoginEnty.setCode(code);
            loginPresenter.userLogin(userLoginEnty);
        }
    }

    @Override
    public void setPresenter(LoginConstract.Presenter presenter) {
        // The cast means any presenter passed in here must be a LoginPresenter.
        this.loginPresenter = (LoginPresenter) presenter;
    }

    @Override
    public void loginSucess(UserResultEntry loginResultEntry) {
        Object data = loginResultEntry.getData();
        // A token is stored only when the data is a Map holding a non-null "token"; otherwise any
        // token already stored is kept.
        if (data instanceof Map && ((Map) data).get("token") != null) {
            SharePreferenceUtils.put("token", ((Map) data).get("token").toString());
        }
        // Only the registration answer gets here with registerPwd set. Clearing it first makes the
        // answer to setUserPwd take the normal path below and finish the login.
        if (registerPwd != null) {
            // registered and holding its token: set the chosen password next
            String pwd = registerPwd;
            registerPwd = null;
            loginPresenter.setUserPwd(pwd);
            return;
        }
        // These writes happen only on the final success, so a registration whose password step
        // fails is never marked as logged in.
        SharePreferenceUtils.put("isLogin", true);
        if (mPhone != null) {
            SharePreferenceUtils.put("phoneNumber", mPhone);
        }
        EventBus.getDefault().post(new MessageEvent("login sucess"));
        finish();
    }

    @Override
    public void loginFaid(String msg) {
        // Cleared so that, after any failure, a later successful login is not mistaken for the
        // registration's password step.
        registerPwd = null;
        ToastUtils.showShortToast(msg);
    }

    /**
     * Answer of a third-party sign-in: an unbound account logs in by code to bind its number.
     */
    @Override
    public void isBindPhoneNumber(boolean isbind) {
        // A true answer does nothing here; the presenter follows it directly with loginSucess.
        if (!isbind) {
            ToastUtils.showShortToast("请先绑定手机号");
            showMode(MODE_CODE);
        }
    }

    @Override
    public void numberGetCodeSucess(UserResultEntry userRegistEntry) {
        ToastUtils.showShortToast("验证码已发送");
    }

    @Override
    public void numberGetCodeFailed(String msg) {
        ToastUtils.showShortToast(msg);
    }

    @Override
    public void showLoading() {
        // The presenter calls this when a request starts and calls hideLoading on both success and
        // failure.
        DialogShow.createDialog(this);
    }

    @Override
    public void hideLoading() {
        DialogShow.cancel();
    }
}
