/*
 * Drives the registration form through a QishouRegisterPresenter and shows its results: the city
 * name on load, the SMS code countdown, loading and toasts, and the final token. Opening requests
 * the city, the code button checks the phone before asking for a code, and the OK button sends all
 * four fields. The countdown is a timer Disposable kept in a field so onDestroy can stop it.
 */
package com.nordaro.tcfeiren.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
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
import com.nordaro.tcfeiren.Utils.Utils;
import com.nordaro.tcfeiren.presenter.QishouConstract;
import com.nordaro.tcfeiren.presenter.QishouRegisterPresenter;
import com.nordaro.tcfeiren.qishou.utils.QishouSpType;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * Rider registration: phone, SMS code, password and an optional referrer's phone. The city comes
 * from the current location. On success the token is stored and the rider home opens.
 */
public class QishouRegisterActivity extends AppCompatActivity implements QishouConstract.QishouLoginAndRegisterView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.tv_get_yzm)
    TextView tvGetYzm;
    @BindView(R.id.et_yzm)
    EditText etYzm;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.et_tuijian)
    EditText etTuijian;
    @BindView(R.id.tv_ok)
    TextView tvOk;

    QishouConstract.QishouRegisterPresenter qishouRegisterPresenter;
    /**
     * Set only by getYzmSucess, so it stays null until the first code request succeeds; onDestroy
     * checks for that.
     */
    Disposable downTimeDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qishou_register);
        ButterKnife.bind(this);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        qishouRegisterPresenter = new QishouRegisterPresenter(this, this);
        // Asked once on creation; showCityName is what puts the answer into tvCity.
        qishouRegisterPresenter.getCurrentCityName();
    }

    @OnClick({R.id.tv_get_yzm, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_yzm:
                // Only this button validates the phone; an invalid number shows a toast and sends
                // no request.
                if (!Utils.isVaildPhoneNumber(etMobile.getText().toString())) {
                    ToastUtils.showShortToast("请输入正确手机号码");
                } else {
                    qishouRegisterPresenter.getYzm(etMobile.getText().toString(), "register");
                }
                break;
            case R.id.tv_ok:
                // All four texts are sent as typed; nothing here stops the referrer field from
                // being empty.
                qishouRegisterPresenter.commitRegister(etMobile.getText().toString(), etYzm.getText().toString(),
                        etPwd.getText().toString(), etTuijian.getText().toString());
                break;
        }
    }

    @Override
    public void getYzmSucess() {
        // Same 60 s countdown as QishouRememberActivity.
        final int endTime = 60;
        // Emits 1 to 60, the first at once and then one per second, so the label reads 59 at start
        // and 0 at 59 s, after which completion restores the button. observeOn moves the ticks
        // onto the main thread, since the interval timer fires on another thread and views may be
        // touched only on the main one.
        downTimeDisposable = Observable.intervalRange(1, endTime, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Disabling on subscribe blocks new code requests while the countdown
                        // runs.
                        tvGetYzm.setEnabled(false);
                    }
                }).doOnNext(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                // aLong counts up, so endTime minus it counts down; on the 10th tick it shows 50.
                tvGetYzm.setText("重发验证码(" + ((int) (endTime - aLong)) + ")");
            }
        }).doOnComplete(new Action() {
            @Override
            public void run() throws Exception {
                // Runs right after the 60th tick, which fires 59 s after the first.
                tvGetYzm.setEnabled(true);
                tvGetYzm.setText("获取验证码");
            }
        }).subscribe();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer so no tick touches views of a destroyed activity.
        if (downTimeDisposable != null)
            downTimeDisposable.dispose();
    }

    @Override
    public void showCityName(String city) {
        tvCity.setText(city);
    }

    @Override
    public void loginSucess(String token) {
        // Same token key the home presenter reads, so registering logs the rider in directly.
        SharePreferenceUtils.put(QishouSpType.token.name(), token);
        ActivityUtils.startAvtivity(this, QishouHomeActivity.class);
        finish();
    }

    @Override
    public void login() {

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
    public void loginFailed(String failed) {
        ToastUtils.showShortToast(failed);
    }
}
