/*
 * Robolectric tests that drive the log-in screen, the forgot-password screen and the new-password
 * screen against the backend that TestApp.backend() returns. Each test types into fields and taps
 * buttons through the TestApp and HomeTest helpers, then uses await to wait for asynchronous
 * outcomes. Those outcomes are a toast, the screen finishing, or a next screen's intent. SMS codes
 * are read from the backend with lastCode, so a code must be requested before it is typed. Results
 * are checked through SharePreferenceUtils values, and every screen a test started is closed after
 * the test.
 */
package com.nordaro.tcfeiren.ui;

import static com.nordaro.tcfeiren.TestApp.await;
import static com.nordaro.tcfeiren.TestApp.call;
import static com.nordaro.tcfeiren.TestApp.click;
import static com.nordaro.tcfeiren.ui.HomeTest.home;
import static com.nordaro.tcfeiren.TestApp.nextStarted;
import static com.nordaro.tcfeiren.ui.HomeTest.start;
import static com.nordaro.tcfeiren.TestApp.text;
import static com.nordaro.tcfeiren.ui.HomeTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.nordaro.tcfeiren.R;
import com.nordaro.tcfeiren.TestApp;
import com.nordaro.tcfeiren.Utils.SharePreferenceUtils;
import com.nordaro.tcfeiren.login.LoginActivity;

import backend.BackendServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J3 log in (register, password, SMS code) and J4 forgot password. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @After
    public void closeAll() {
        // Closes every screen started through HomeTest.start, so no activity carries over into the
        // next test.
        HomeTest.closeStarted();
    }

    private static LoginActivity login() {
        // Passing a null intent starts the log-in screen on its own, not from the home drawer.
        return start(LoginActivity.class, null).get();
    }

    private static void awaitToast(String text) throws InterruptedException {
        // Uses await rather than the latest toast, because refusals from the backend show up only
        // after its answer arrives.
        await(() -> ShadowToast.showedToast(text));
    }

    private static String otherCode(String code) {
        // Gives a code that is sure to be wrong for any four-digit code: "0421" becomes "0422",
        // and "9999" wraps to 10000 % 10000, which prints as "0000".
        return String.format("%04d", (Integer.parseInt(code) + 1) % 10000);
    }

    private static void passwordLogin(String mobile, String pwd) throws InterruptedException {
        LoginActivity login = login();
        type(login, R.id.et_login_phone, mobile);
        type(login, R.id.et_login_pwd, pwd);
        click(login, R.id.bt_login);
        // Counts a log-in as done when the screen finishes, so this waits for success rather than
        // checking for it.
        await(login::isFinishing);
    }

    @Test
    public void registerFromTheDrawerFillsItAndThePasswordLogsInLater() throws Exception {
        BackendServer backend = TestApp.backend();
        MainActivity home = home();
        // Tapping the avatar only records an intent, so the test starts the log-in screen itself
        // from nextStarted().
        click(home, R.id.user_avatar);
        LoginActivity login = start(LoginActivity.class, nextStarted()).get();
        click(login, R.id.tv_register);
        type(login, R.id.et_login_phone, "13900000301");
        // The code request is asynchronous, so the next line waits until the backend has stored a
        // code for this number before reading it.
        click(login, R.id.tv_get_code);
        await(() -> backend.lastCode("13900000301") != null);
        type(login, R.id.et_login_code, backend.lastCode("13900000301"));
        type(login, R.id.et_login_pwd, "secret1");
        click(login, R.id.bt_login);
        await(login::isFinishing);
        // A successful register leaves a non-empty token and the isLogin flag in preferences.
        assertFalse(SharePreferenceUtils.getString("token").isEmpty());
        assertTrue(SharePreferenceUtils.getBoolean("isLogin"));
        // "login sucess" makes the drawer load the user, and the home shows the new-user red packet
        await(() -> text(home, R.id.user_phone).equals("13900000301"));
        assertEquals("新用户首单红包", text(home, R.id.tv_hongbaao_info));
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_get_hongbao).getVisibility());

        // Clears the token so the assertion below proves that the password log-in stored a new
        // one.
        SharePreferenceUtils.put("token", "");
        passwordLogin("13900000301", "secret1");
        assertFalse(SharePreferenceUtils.getString("token").isEmpty());
    }

    @Test
    public void codeLoginRefusesAWrongCodeWithTheServersMessage() throws Exception {
        BackendServer backend = TestApp.backend();
        LoginActivity login = login();
        // Switches the screen to SMS-code log-in before the number is typed.
        click(login, R.id.tv_code_login);
        type(login, R.id.et_login_phone, "13900000302");
        click(login, R.id.tv_get_code);
        await(() -> backend.lastCode("13900000302") != null);
        type(login, R.id.et_login_code, otherCode(backend.lastCode("13900000302")));
        click(login, R.id.bt_login);
        // The server's refusal text shows as a toast, and the screen stays open.
        awaitToast("验证码错误");
        assertFalse(login.isFinishing());

        // The same screen and the same code request are reused, so the code the backend sent is
        // still accepted after one wrong attempt.
        type(login, R.id.et_login_code, backend.lastCode("13900000302"));
        click(login, R.id.bt_login);
        await(login::isFinishing);
        assertEquals("13900000302", SharePreferenceUtils.getString("phoneNumber"));
    }

    @Test
    public void missingOrMalformedInputIsRefusedAndAWrongPasswordShowsTheServersMessage() throws Exception {
        // Only sets up the backend; nothing here is read from it.
        TestApp.backend();
        LoginActivity login = login();
        click(login, R.id.bt_login);
        // Read straight after the click with no await, since the phone check comes first and needs
        // no answer.
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_login_phone, "12345678901");
        click(login, R.id.tv_get_code);
        // An eleven-digit number that starts with 12 is refused as malformed when a code is
        // requested.
        assertEquals("请输入正确手机号码", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_login_phone, "13900000303");
        click(login, R.id.bt_login);
        // Once the number is valid, a password log-in asks for the password next.
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

        type(login, R.id.et_login_pwd, "wrong");
        click(login, R.id.bt_login);
        awaitToast("账号或密码错误");
        assertFalse(login.isFinishing());
        // get with a null default shows that no token was stored at all, not just an empty one.
        assertNull(SharePreferenceUtils.get("token", null));
    }

    // ---- J4 forgot password

    @Test
    public void forgottenPasswordIsResetWithTheSentCode() throws Exception {
        BackendServer backend = TestApp.backend();
        // Registers the number through the API with the old password, so the reset below has an
        // account to work on; lastCode is read right after sendMsg returns.
        call("api/user/sendMsg", null, "mobile", "13900000401", "type", "msgRegister");
        call("api/user/msgRegister", null, "mobile", "13900000401", "code", backend.lastCode("13900000401"), "password", "old111");

        click(login(), R.id.tv_forget_pwd);
        RememberActivity remember = start(RememberActivity.class, nextStarted()).get();
        type(remember, R.id.et_remember_phone, "13900000401");
        // The next screen opens only after the backend answers, so the intent is polled for; the
        // one-slot array lets the lambda keep the intent it found.
        click(remember, R.id.bt_remember_next);
        Intent[] next = new Intent[1];
        await(() -> (next[0] = nextStarted()) != null);
        // The number is saved in preferences before the code screen opens.
        assertEquals("13900000401", SharePreferenceUtils.getString("phoneNumber"));

        VerificationCodeActivity code = start(VerificationCodeActivity.class, next[0]).get();
        assertEquals("13900000401", text(code, R.id.tv_code_phone));
        type(code, R.id.et_code, backend.lastCode("13900000401"));
        type(code, R.id.et_new_pwd, "new222");
        click(code, R.id.bt_code_ok);
        await(code::isFinishing);
        // A successful reset finishes both the code screen and the screen that opened it.
        assertTrue(remember.isFinishing());

        passwordLogin("13900000401", "new222");
    }

    @Test
    public void forgotPasswordRefusesAnUnknownNumberAndAWrongCode() throws Exception {
        BackendServer backend = TestApp.backend();
        RememberActivity remember = start(RememberActivity.class, null).get();
        type(remember, R.id.et_remember_phone, "13900000402");
        click(remember, R.id.bt_remember_next);
        // An unregistered number gets the server's toast, and no next screen is started.
        awaitToast("该手机号未注册");
        assertNull(nextStarted());

        call("api/user/sendMsg", null, "mobile", "13900000402", "type", "msgLogin");
        // A code log-in registers the number, so the same tap below now passes.
        call("api/user/msgLogin", null, "mobile", "13900000402", "code", backend.lastCode("13900000402"));
        click(remember, R.id.bt_remember_next);
        Intent[] next = new Intent[1];
        await(() -> (next[0] = nextStarted()) != null);
        VerificationCodeActivity code = start(VerificationCodeActivity.class, next[0]).get();
        type(code, R.id.et_new_pwd, "new333");
        click(code, R.id.bt_code_ok);
        // The code is checked before anything is sent, even with a new password typed in.
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        type(code, R.id.et_code, otherCode(backend.lastCode("13900000402")));
        click(code, R.id.bt_code_ok);
        awaitToast("验证码错误");
        // A wrong code keeps the screen open for another try.
        assertFalse(code.isFinishing());
    }
}
