package com.nordaro.tcfeiren.login;

import android.content.Context;
import android.util.Log;

import com.nordaro.tcfeiren.BaseApplication;
import com.nordaro.tcfeiren.Utils.DeviceUtils;
import com.nordaro.tcfeiren.bean.ThirdLoginRequestEnty;
import com.nordaro.tcfeiren.bean.UserLoginEnty;
import com.nordaro.tcfeiren.bean.UserResultEntry;
import com.nordaro.tcfeiren.retrofit.RetrofitUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * Serves the login screen, the forgot-password screen (RememberPwdView) and the code screen
 * (SettingPwdView); only the view passed to the constructor is called back.
 * A second argument of isBindPhoneNumber starting with "msg" (msgLogin, msgRegister, msgFindPwd)
 * is an SMS code type.
 */
public class LoginPresenter implements LoginConstract.Presenter {

    Context mContext;
    LoginConstract.View loginView;
    LoginConstract.RememberPwdView rememberPwdView;
    LoginConstract.SettingPwdView settingPwdView;

    public LoginPresenter(Context context, LoginConstract.View view) {
        this.mContext = context;
        this.loginView = view;
    }

    public LoginPresenter(Context context, LoginConstract.RememberPwdView view) {
        this.mContext = context;
        this.rememberPwdView = view;
    }

    public LoginPresenter(Context context, LoginConstract.SettingPwdView view) {
        this.mContext = context;
        this.settingPwdView = view;
    }

    @Override
    public void start() {

    }

    @Override
    public void pwdLogin(String phonenumber, String pwd) {
        addCompositionDisposeable(RetrofitUtils.getInstance().apiService.userdoLogin(phonenumber, DeviceUtils.getDeviceId(), pwd, BaseApplication.clientId), new LoginObserver());
    }

    /**
     * With a code type ("msg...") this sends an SMS code to the number; otherwise it asks whether
     * the third-party openId of that type ("wechat", "qq") is bound to a phone number.
     */
    @Override
    public void isBindPhoneNumber(String account, String type) {
        if (type.startsWith("msg")) {
            addCompositionDisposeable(RetrofitUtils.getInstance().apiService.sendMessageCode(account, type), new RequestObserver() {
                @Override
                public void saveDisponse(Disposable disposable) {
                }

                @Override
                public void onSucess(UserResultEntry enty) {
                    if (rememberPwdView != null) {
                        rememberPwdView.numberGetCodeSucess(enty);
                    } else if (loginView != null) {
                        loginView.numberGetCodeSucess(enty);
                    }
                }

                @Override
                public void onFailed(String msg) {
                    if (rememberPwdView != null) {
                        rememberPwdView.numberGetCodeFailed(msg);
                    } else if (loginView != null) {
                        loginView.numberGetCodeFailed(msg);
                    }
                }
            });
            return;
        }
        addCompositionDisposeable(RetrofitUtils.getInstance().apiService.isBindPhoneNumber(account, DeviceUtils.getDeviceId(), type, BaseApplication.clientId), new RequestObserver() {
            @Override
            public void saveDisponse(Disposable disposable) {
                loginView.showLoading();
            }

            @Override
            public void onSucess(UserResultEntry enty) {
                // bound: the answer carries the token like a login
                loginView.hideLoading();
                loginView.isBindPhoneNumber(true);
                loginView.loginSucess(enty);
            }

            @Override
            public void onFailed(String msg) {
                Log.d("RequestObserver", "onFailed: msg= " + msg);
                loginView.hideLoading();
                loginView.isBindPhoneNumber(false);
            }
        });
    }

    /**
     * Logs in with an SMS code (msgLogin).
     */
    @Override
    public void userLogin(UserLoginEnty userLoginEnty) {
        Map<String, Object> body = new HashMap<>();
        body.put("mobile", userLoginEnty.getMobile());
        body.put("code", userLoginEnty.getCode());
        putDevice(body);
        addCompositionDisposeable(RetrofitUtils.getInstance().apiService.codedoLogin(body), new LoginObserver());
    }

    /**
     * Registers the number proved by an SMS code (msgRegister); the answer carries the token.
     */
    public void msgRegister(String mobile, String code) {
        Map<String, Object> body = new HashMap<>();
        body.put("mobile", mobile);
        body.put("code", code);
        putDevice(body);
        addCompositionDisposeable(RetrofitUtils.getInstance().apiService.msgRegister(body), new LoginObserver());
    }

    /**
     * Resets the password of the number with the code sent for msgFindPwd.
     */
    public void findPwd(String mobile, String code, String password) {
        Map<String, Object> body = new HashMap<>();
        body.put("mobile", mobile);
        body.put("code", code);
        body.put("password", password);
        addCompositionDisposeable(RetrofitUtils.getInstance().apiService.findPwd(body), new RequestObserver() {
            @Override
            public void saveDisponse(Disposable disposable) {
            }

            @Override
            public void onSucess(UserResultEntry enty) {
                settingPwdView.onSettingPwdSucess(enty);
            }

            @Override
            public void onFailed(String msg) {
                settingPwdView.onSettingPwdFailed(msg);
            }
        });
    }

    /**
     * Sets the password of the account whose token is stored (CustomIntercept sends it).
     */
    @Override
    public void setUserPwd(String userPwd) {
        Map<String, String> body = new HashMap<>();
        body.put("password", userPwd);
        addCompositionDisposeable(RetrofitUtils.getInstance().apiService.setPwd(body), new LoginObserver());
    }

    @Override
    public void threeThirdWechatLogin(ThirdLoginRequestEnty thirdLoginRequestEnty) {
        thirdLoginRequestEnty.setType("wechat");
        thirdLogin(thirdLoginRequestEnty);
    }

    @Override
    public void threeThirdQQLogin(ThirdLoginRequestEnty thirdLoginRequestEnty) {
        thirdLoginRequestEnty.setType("qq");
        thirdLogin(thirdLoginRequestEnty);
    }

    /**
     * Binds the openId to the phone number proved by the code and logs in.
     */
    private void thirdLogin(ThirdLoginRequestEnty enty) {
        Map<String, Object> body = new HashMap<>();
        body.put("openId", enty.getOpenId());
        body.put("type", enty.getType());
        body.put("mobile", enty.getMobile());
        body.put("code", enty.getCode());
        putDevice(body);
        addCompositionDisposeable(RetrofitUtils.getInstance().apiService.thirddoLogin(body), new LoginObserver());
    }

    /**
     * Adds deviceId and clientid when known; like the @Field calls, an unknown one is left out
     * (a null value would fail a @FieldMap call).
     */
    private void putDevice(Map<String, Object> body) {
        if (DeviceUtils.getDeviceId() != null) {
            body.put("deviceId", DeviceUtils.getDeviceId());
        }
        if (BaseApplication.clientId != null) {
            body.put("clientid", BaseApplication.clientId);
        }
    }

    /**
     * Hands a login answer to the login view, with the loading state around it.
     */
    class LoginObserver extends RequestObserver {
        @Override
        public void saveDisponse(Disposable disposable) {
            loginView.showLoading();
        }

        @Override
        public void onSucess(UserResultEntry enty) {
            loginView.hideLoading();
            loginView.loginSucess(enty);
        }

        @Override
        public void onFailed(String msg) {
            Log.d("RequestObserver", "onFailed: msg= " + msg);
            loginView.hideLoading();
            loginView.loginFaid(msg);
        }
    }

    /**
     * No retry: a wrong password or code reaches the view at once.
     */
    public void addCompositionDisposeable(Observable observable, Observer observer) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
