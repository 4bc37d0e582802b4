/*
 * Runs the first step of a password reset: the user enters a phone number, requests a verification
 * code, types it and confirms. Text changes in both fields feed one combined check that enables
 * the confirm button and records whether the number and code pass. The presenter does the requests
 * and reports back through the view methods. A successful code request starts a 60-second
 * countdown on the resend button, and a successful verification opens QishouSetPwdActivity with
 * the number.
 */
package com.nordaro.tcfeiren.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.nordaro.tcfeiren.BasePresenter;
import com.nordaro.tcfeiren.R;
import com.nordaro.tcfeiren.Utils.ActivityManagers;
import com.nordaro.tcfeiren.Utils.DialogShow;
import com.nordaro.tcfeiren.Utils.ToastUtils;
import com.nordaro.tcfeiren.Utils.Utils;
import com.nordaro.tcfeiren.presenter.QishouConstract;
import com.nordaro.tcfeiren.presenter.QishouRememberPresenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class QishouRememberActivity extends AppCompatActivity implements QishouConstract.QishouRememberView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.tv_get_yzm)
    TextView tvGetYzm;
    @BindView(R.id.et_yzm)
    EditText etYzm;
    @BindView(R.id.tv_ok)
    TextView tvOk;

    QishouConstract.QishouRememberPresenter qishouRememberPresenter;
    String mobile;
    /**
     * These flags hold the latest results from initEvent. onViewClicked reads phoneValid to decide
     * whether a code may be requested.
     */
    boolean phoneValid = false;
    boolean codeValid = false;
    /**
     * Kept so onDestroy can dispose the countdown and stop it from updating views of a destroyed
     * activity.
     */
    Disposable downTimeDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qishou_remember);
        ButterKnife.bind(this);
        initEvent();
        ActivityManagers.getInstance().addActivity(this);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        qishouRememberPresenter = new QishouRememberPresenter(this, this);
    }

    private void initEvent() {
        // textChanges emits the current text as soon as it is subscribed, so combineLatest
        // produces a first result right away and the confirm button starts disabled while both
        // fields are empty.
        Observable<CharSequence> observableMobile = RxTextView.textChanges(etMobile);
        Observable<CharSequence> observableCode = RxTextView.textChanges(etYzm);
        Observable.combineLatest(observableMobile, observableCode, new BiFunction<CharSequence, CharSequence, Boolean>() {
            @Override
            public Boolean apply(@NonNull CharSequence mobile, @NonNull CharSequence code) throws Exception {
                // Only 11-character input reaches the phone validator; shorter or longer input is
                // invalid without calling it. The code counts as valid at exactly 4 characters,
                // with no check of what they are.
                if (mobile.length() == 11) {
                    phoneValid = Utils.isVaildPhoneNumber(mobile.toString());
                } else {
                    phoneValid = false;
                }
                if (code.length() == 4) {
                    codeValid = true;
                } else {
                    codeValid = false;
                }
                if (phoneValid && codeValid) {
                    return true;
                } else {
                    return false;
                }
            }
        }).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                tvOk.setEnabled(aBoolean);
            }
        });
    }

    @OnClick({R.id.et_mobile, R.id.et_yzm, R.id.tv_get_yzm, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Clicks on the two text fields match no case and do nothing.
            case R.id.tv_get_yzm:
                if (!phoneValid) {
                    ToastUtils.showShortToast("请输入正确手机号码");
                } else {
                    qishouRememberPresenter.getYzm(etMobile.getText().toString(), "findPwd");
                }
                break;
            // No re-check here; the button can only be clicked while both flags were true at the
            // last text change.
            case R.id.tv_ok:
                qishouRememberPresenter.vertifyCode(etMobile.getText().toString(), etYzm.getText().toString());
                break;
        }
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
    public void getYzmSucess() {
        startDownTime();
    }

    private void startDownTime() {
        // intervalRange(1, 60, 0, 1 s) emits 1 through 60, the first at once and then one per
        // second. The label shows 60 minus the value, so 1 gives "(59)" and 60 gives "(0)"; the
        // button is disabled on subscribe and re-enabled with its first label on completion, about
        // 59 seconds after the start.
        final int endTime = 60;
        //倒计时60s;
        downTimeDisposable = Observable.intervalRange(1, endTime, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        tvGetYzm.setEnabled(false);

                    }
                }).doOnNext(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                tvGetYzm.setText("重发验证码(" + ((int) (endTime - aLong)) + ")");
            }
        }).doOnComplete(new Action() {
            @Override
            public void run() throws Exception {
                tvGetYzm.setEnabled(true);
                tvGetYzm.setText("获取验证码");
            }
        }).subscribe();
    }

    @Override
    public void loginSucess(String token) {
        // The token is not used here; only the number now in the field is passed on under the
        // "mobile" extra, which QishouSetPwdActivity reads. This activity is not finished and
        // stays behind the new one.
        mobile = etMobile.getText().toString();
        //跳转到设置密码界面
        Intent intent = new Intent(this, QishouSetPwdActivity.class);
        intent.putExtra("mobile", mobile);
        startActivity(intent);
    }

    @Override
    public void loginFailed(String msg) {

    }

    @Override
    public void showLoginToast(String msg) {
        ToastUtils.showShortToast(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when no code was ever requested, since the countdown is only created in
        // getYzmSucess.
        if (downTimeDisposable != null)
            downTimeDisposable.dispose();
        ActivityManagers.getInstance().removeActivity(this);
    }
}
