/*
 * Lets the user set a new password for the number passed in the "mobile" extra, then stores the
 * returned token and opens QishouHomeActivity. The confirm button is enabled while both password
 * fields are non-empty; whether they match is checked only on click. The presenter sends the
 * request and reports through the view callbacks, and three runtime permissions are requested when
 * the screen opens.
 */
package com.nordaro.tcfeiren.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jakewharton.rxbinding2.InitialValueObservable;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.nordaro.tcfeiren.BasePresenter;
import com.nordaro.tcfeiren.R;
import com.nordaro.tcfeiren.Utils.ActivityManagers;
import com.nordaro.tcfeiren.Utils.ActivityUtils;
import com.nordaro.tcfeiren.Utils.DialogShow;
import com.nordaro.tcfeiren.Utils.SharePreferenceUtils;
import com.nordaro.tcfeiren.Utils.ToastUtils;
import com.nordaro.tcfeiren.presenter.QishouConstract;
import com.nordaro.tcfeiren.presenter.QishouSettingPwdPresenter;
import com.nordaro.tcfeiren.qishou.utils.QishouSpType;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;

public class QishouSetPwdActivity extends AppCompatActivity implements QishouConstract.QishouSettingPwdView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.et_again_pwd)
    EditText etAgainPwd;
    @BindView(R.id.tv_ok)
    TextView tvOk;

    QishouConstract.QishouSettingPwdPresenter qishouSettingPwdPresenter;
    String mobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qishou_set_pwd);
        ButterKnife.bind(this);
        // Null when the extra is missing; it is passed to the presenter as it is.
        mobile = getIntent().getStringExtra("mobile");
        qishouSettingPwdPresenter = new QishouSettingPwdPresenter(this, this);
        requestPremission();
        initEvent();
        ActivityManagers.getInstance().addActivity(this);
    }

    private void initEvent() {
        InitialValueObservable<CharSequence> pwd = RxTextView.textChanges(etPwd);
        InitialValueObservable<CharSequence> againPwd = RxTextView.textChanges(etAgainPwd);
        Observable.combineLatest(pwd, againPwd, new BiFunction<CharSequence, CharSequence, Boolean>() {
            @Override
            public Boolean apply(@NonNull CharSequence pwdText, @NonNull CharSequence againPwdText) throws Exception {
                // Any non-empty pair enables the button, e.g. "a" and "b"; a mismatch is caught in
                // onViewClicked, not here.
                if (pwdText.length() > 0 && againPwdText.length() > 0) {
                    return true;
                } else {
                    return false;
                }
            }
        }).doOnNext(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                tvOk.setEnabled(aBoolean);
            }
        }).subscribe();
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
    public void loginSucess(String token) {
        // A null token does nothing: nothing is saved, no screen opens, and this one stays open.
        if (token != null) {
            // Stored under the enum constant's name as the key.
            SharePreferenceUtils.put(QishouSpType.token.name(), token);
            //进入到跑腿系统
            ActivityUtils.startAvtivity(this, QishouHomeActivity.class);
            finish();
        }
    }

    @Override
    public void loginFailed(String msg) {
        ToastUtils.showShortToast(msg);
    }

    @Override
    public void showLoginToast(String msg) {
        ToastUtils.showShortToast(msg);
    }

    @OnClick(R.id.tv_ok)
    public void onViewClicked() {
        String pwd = etPwd.getText().toString();
        String againPwd = etAgainPwd.getText().toString();
        // The comparison is exact, case and spaces included; since both strings are equal here,
        // sending either one gives the same value.
        if (pwd.equals(againPwd)) {
            qishouSettingPwdPresenter.setNewPwd(mobile, againPwd);
        } else {
            ToastUtils.showShortToast("新密码前后输入不一致");
        }
    }

    private void requestPremission() {
        // Each missing permission gets its own request with code 1, 2 or 3, and granted ones are
        // skipped, so with all three already granted no request is made.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, 3);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the addActivity call in onCreate so the shared manager drops this screen once
        // it is destroyed.
        ActivityManagers.getInstance().removeActivity(this);
    }
}
