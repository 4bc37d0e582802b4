/*
 * Groups the contracts between the rider screens and their presenters: login and register,
 * password recovery, setting a new password, and the home page. Each view extends BaseView over
 * the BasePresenter in the root package. Each presenter extends that root interface rather than
 * the generic class in this package, which is why the implementations override start and do not
 * build a model.
 */
package com.nordaro.tcfeiren.presenter;

import com.nordaro.tcfeiren.BaseView;
import com.nordaro.tcfeiren.bean.QishouIndexEntry;
import com.nordaro.tcfeiren.bean.QishouOrderEntry;

public interface QishouConstract {

    /**
     * One view serves both login and registration. showCityName and getYzmSucess are called only
     * by the register presenter.
     */
    interface QishouLoginAndRegisterView extends BaseView<com.nordaro.tcfeiren.BasePresenter> {
        void showLoading();

        void cancelLoading();

        void showLoginToast(String msg);

        void loginSucess(String token);

        void loginFailed(String failed);

        void login();

        void getYzmSucess();

        void showCityName(String city);
    }

    /**
     * Only the phone number and password come from the caller. QishouPresenter adds the device id
     * and client id itself.
     */
    interface QishouLoginPresenter extends com.nordaro.tcfeiren.BasePresenter {
        void login(String phoneNumber, String pwd);
    }

    interface QishouRegisterPresenter extends com.nordaro.tcfeiren.BasePresenter {
        void commitRegister(String phoneNumber, String yzm, String pwd, String tuijianPhone);

        void getYzm(String mobile, String type);

        void getCurrentCityName();
    }

    interface QishouRememberPresenter extends com.nordaro.tcfeiren.BasePresenter {
        /**
         * The password recovery view has no method that reports a city, unlike the login and
         * register view.
         */
        void commitRegister(String phone, String pwd, String repeatPwd, String yzm);

        /**
         * Checks a phone number and verification code. Success is reported through loginSucess on
         * the recovery view.
         */
        void vertifyCode(String phone, String yzm);

        void getYzm(String mobile, String type);
    }

    interface QishouRememberView extends BaseView<com.nordaro.tcfeiren.BasePresenter> {
        void showLoading();

        void cancelLoading();

        void showLoginToast(String msg);

        void loginSucess(String token);

        void loginFailed(String failed);

        void getYzmSucess();
    }

    interface QishouSettingPwdPresenter extends com.nordaro.tcfeiren.BasePresenter {
        /**
         * The result comes back to the view through loginSucess with a token, or through
         * loginFailed with a message.
         */
        void setNewPwd(String phone, String pwd);
    }

    interface QishouSettingPwdView extends BaseView<com.nordaro.tcfeiren.BasePresenter> {
        void showLoading();

        void cancelLoading();

        void showLoginToast(String msg);

        void loginSucess(String token);

        void loginFailed(String failed);
    }


    interface QishouHomePresenter extends com.nordaro.tcfeiren.BasePresenter {
        void requestHomePage();

        void getOrderInfo(String orderId);

        void updateQsStatus(int qsStatus);

        /**
         * onDestory is declared only on the home contract, so among these presenters only a home
         * presenter has a release hook.
         */
        void onDestory();
    }

    interface QishouHomeView extends BaseView<com.nordaro.tcfeiren.BasePresenter> {
        void showErrorToast(String msg);

        void showLoading();

        void cancelLoading();

        void showLoginToast(String msg);

        /**
         * updateUI takes the whole index entry, while showQdPopWindow takes a single order entry.
         */
        void updateUI(QishouIndexEntry qishouIndexEntry);

        void showQdPopWindow(QishouOrderEntry qishouOrderEntry);

        void showUpdateQsStatus(int qs_status);
    }
}
