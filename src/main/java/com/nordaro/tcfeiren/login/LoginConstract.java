/*
 * MVP contract for the login screens. Presenter starts password, account and third-party logins,
 * bind-status checks and password setting. The View interfaces receive outcomes. View is the full
 * screen contract, with login results, bind status, code results and loading show and hide.
 * WechatView, RememberPwdView and SettingPwdView are narrower result-only contracts that are still
 * parameterised with the same Presenter through BaseView.
 */
package com.nordaro.tcfeiren.login;

import com.nordaro.tcfeiren.BasePresenter;
import com.nordaro.tcfeiren.BaseView;
import com.nordaro.tcfeiren.bean.ThirdLoginRequestEnty;
import com.nordaro.tcfeiren.bean.UserLoginEnty;
import com.nordaro.tcfeiren.bean.UserResultEntry;

public interface LoginConstract {
    interface View extends BaseView<Presenter>{
        void loginSucess(UserResultEntry loginResultEntry);
        void loginFaid(String msg);
        void isBindPhoneNumber(boolean isbind);

        void numberGetCodeSucess(UserResultEntry userRegistEntry);
        void numberGetCodeFailed(String msg);
        /**
         * Loading show and hide exist only on the full View; the narrower views below have no
         * progress hooks.
         */
        void showLoading();
        void hideLoading();
    }

    interface Presenter extends BasePresenter{
        void pwdLogin(String phonenumber,String pwd);
        void isBindPhoneNumber(String account,String type);

        void userLogin(UserLoginEnty userLoginEnty);

        void setUserPwd(String userPwd);

        void threeThirdWechatLogin(ThirdLoginRequestEnty thirdLoginRequestEnty);
        void threeThirdQQLogin(ThirdLoginRequestEnty thirdLoginRequestEnty);

    }

    /**
     * Carries the same login result pair as View, without binding, code or loading callbacks.
     */
    interface WechatView extends BaseView<Presenter>{
        void loginSucess(UserResultEntry loginResultEntry);
        void loginFaid(String msg);
    }

    /**
     * Mirrors the code-result pair of View for screens that need nothing else.
     */
    interface RememberPwdView extends BaseView<Presenter>{
        void numberGetCodeSucess(UserResultEntry userRegistEntry);

        void numberGetCodeFailed(String msg);
    }

    interface SettingPwdView extends BaseView<Presenter>{
        void onSettingPwdSucess(UserResultEntry userRegistEntry);

        void onSettingPwdFailed(String msg);
    }
}
