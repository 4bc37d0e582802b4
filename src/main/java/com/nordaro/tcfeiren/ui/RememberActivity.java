/*
 * Screen where the user enters a phone number to recover a password. The next button reads the
 * number and asks the login presenter whether it is bound, passing the tag "msgFindPwd". The
 * presenter's success callback saves the number and opens the verification code screen; its
 * failure callback shows a toast. Views are injected by ButterKnife in onCreate. The activity
 * stays registered on EventBus from onCreate to onDestroy, so any MessageEvent closes it.
 */
package com.nordaro.tcfeiren.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nordaro.tcfeiren.R;
import com.nordaro.tcfeiren.Utils.ActivityUtils;
import com.nordaro.tcfeiren.Utils.SharePreferenceUtils;
import com.nordaro.tcfeiren.Utils.ToastUtils;
import com.nordaro.tcfeiren.bean.MessageEvent;
import com.nordaro.tcfeiren.bean.UserResultEntry;
import com.nordaro.tcfeiren.login.LoginConstract;
import com.nordaro.tcfeiren.login.LoginPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RememberActivity extends AppCompatActivity implements LoginConstract.RememberPwdView {
    /**
     * Created in onCreate and replaced if setPresenter is called. The next-button handler uses
     * whichever instance is current.
     */
    LoginConstract.Presenter rememberPwdPresenter;
    //下一步的button
    @BindView(R.id.bt_remember_next)
    TextView btRememberNext;
    //用户输入的手机号
    @BindView(R.id.et_remember_phone)
    EditText etRememberPhone;
    /**
     * Bound fields are not private because the binding class in this package writes them directly.
     */
    @BindView(R.id.iv_remember_back)
    ImageView ivRememberBack;
    @BindView(R.id.iv_remember_logo)
    ImageView ivRememberLogo;
    @BindView(R.id.ll_remember_info)
    LinearLayout llRememberInfo;
    @BindView(R.id.ll_remember_title)
    LinearLayout llRememberTitle;
    @BindView(R.id.tv_register_title)
    TextView tvRegisterTitle;
    //用户输入的手机号，验证成功后保存供验证码界面使用
    private String mRememberNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remember);
        // Must follow setContentView, since binding searches the inflated window and throws on any
        // missing id.
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so MessageEvents can close this screen
        // for its whole lifetime.
        EventBus.getDefault().register(this);
        rememberPwdPresenter = new LoginPresenter(this, this);
    }

    /**
     * Wired to bt_remember_next by the binding class. The switch acts only on that id.
     */
    @OnClick(R.id.bt_remember_next)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_remember_next:
                //拿到手机号码然后到VerificationCode核实验证
                mRememberNumber=etRememberPhone.getText().toString();
                // The number is captured at click time, so the one saved on success is the one
                // that was sent. No local check is made, so an empty string goes to the presenter
                // as is.
                rememberPwdPresenter.isBindPhoneNumber(mRememberNumber, "msgFindPwd");
                break;
            default:
                break;
        }
    }

    @Override
    public void setPresenter(LoginConstract.Presenter presenter) {
        this.rememberPwdPresenter = presenter;
    }

    //用户手机号验证成功，
    @Override
    public void numberGetCodeSucess(UserResultEntry userResultEntry) {
        //保存用户手机号码
        SharePreferenceUtils.put("phoneNumber",mRememberNumber);
        // Runs after the number is saved under "phoneNumber", so the value is already in
        // preferences when the next screen starts.
        ActivityUtils.startAvtivity(this, VerificationCodeActivity.class);
    }

    @Override
    public void numberGetCodeFailed(String msg) {
        // Shows the presenter's message unchanged.
        ToastUtils.showShortToast(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this call, EventBus would keep a reference to the destroyed activity and still
        // deliver events to it.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Priority 10 delivers this ahead of lower-priority MessageEvent subscribers, on the main
     * thread. Any MessageEvent, whatever it holds, finishes the screen.
     */
    @Subscribe(priority = 10, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        Log.d("ContentValues", "onMessageEvent: loginActivity");
        // 当前activity关闭
        finish();
    }
}
