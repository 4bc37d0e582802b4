/*
 * Reads the saved phone number once in onCreate and shows it. On confirm, it checks that the code
 * and the new password are non-empty, then passes all three values to the presenter's findPwd. The
 * presenter reports back through onSettingPwdSucess or onSettingPwdFailed. Success shows a toast,
 * posts a MessageEvent on the default EventBus and closes the screen; failure only shows the
 * message and leaves the form as it was.
 */
package com.nordaro.tcfeiren.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nordaro.tcfeiren.R;
import com.nordaro.tcfeiren.Utils.SharePreferenceUtils;
import com.nordaro.tcfeiren.Utils.ToastUtils;
import com.nordaro.tcfeiren.bean.MessageEvent;
import com.nordaro.tcfeiren.bean.UserResultEntry;
import com.nordaro.tcfeiren.login.LoginConstract;
import com.nordaro.tcfeiren.login.LoginPresenter;

import org.greenrobot.eventbus.EventBus;

/**
 * Second step of the forgotten password: the code sent to the number RememberActivity saved as
 * "phoneNumber" and a new password reset it (findPwd).
 */
public class VerificationCodeActivity extends AppCompatActivity implements LoginConstract.SettingPwdView {
    @BindView(R.id.tv_code_back)
    TextView tvCodeBack;
    @BindView(R.id.tv_code_phone)
    TextView tvCodePhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.et_new_pwd)
    EditText etNewPwd;
    @BindView(R.id.bt_code_ok)
    TextView btCodeOk;

    LoginPresenter presenter;
    /**
     * Read only in onCreate, so findPwd receives the number that was stored when the screen
     * opened.
     */
    String mPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verification_code);
        ButterKnife.bind(this);
        mPhone = SharePreferenceUtils.getString("phoneNumber");
        tvCodePhone.setText(mPhone);
        presenter = new LoginPresenter(this, this);
    }

    @OnClick({R.id.tv_code_back, R.id.bt_code_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_code_back:
                finish();
                break;
            case R.id.bt_code_ok:
                String code = etCode.getText().toString();
                String pwd = etNewPwd.getText().toString();
                // The code is checked first, so when both fields are empty only the code prompt
                // appears.
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showShortToast("请输入验证码");
                } else if (TextUtils.isEmpty(pwd)) {
                    ToastUtils.showShortToast("请输入新密码");
                } else {
                    // Neither value is trimmed, so a code or password made only of spaces passes
                    // the checks.
                    presenter.findPwd(mPhone, code, pwd);
                }
                break;
        }
    }

    @Override
    public void setPresenter(LoginConstract.Presenter presenter) {
        // The cast throws ClassCastException for any Presenter that is not a LoginPresenter.
        this.presenter = (LoginPresenter) presenter;
    }

    @Override
    public void onSettingPwdSucess(UserResultEntry userRegistEntry) {
        ToastUtils.showShortToast("密码重置成功，请重新登录");
        // RememberActivity closes on any MessageEvent, leaving the login screen
        EventBus.getDefault().post(new MessageEvent("find pwd sucess"));
        finish();
    }

    @Override
    public void onSettingPwdFailed(String msg) {
        // The form keeps its input so the user can retry.
        ToastUtils.showShortToast(msg);
    }
}
