/*
 * Drives the rider login, registration and password-reset screens against the backend, typing into
 * fields and tapping as a user would. Answers arrive on io threads, so the tests wait on them.
 * Static helpers start activities and keep their controllers for teardown, create registered
 * riders with a fixed password, read the stored token, and check which screens were started.
 * RiderHomeTest reuses these helpers. closeAll runs after each test and destroys every started
 * screen. Each test uses its own mobile numbers, so accounts made by other tests do not collide.
 */
package com.nordaro.tcfeiren.activity;

import static com.nordaro.tcfeiren.TestApp.call;
import static com.nordaro.tcfeiren.TestApp.await;
import static com.nordaro.tcfeiren.TestApp.text;
import static com.nordaro.tcfeiren.TestApp.nextStarted;
import static com.nordaro.tcfeiren.TestApp.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.nordaro.tcfeiren.R;
import com.nordaro.tcfeiren.TestApp;
import com.nordaro.tcfeiren.Utils.SharePreferenceUtils;
import com.nordaro.tcfeiren.qishou.utils.QishouSpType;

import backend.BackendServer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** J19 rider login, J20 register, J21 forgot and new password. */
@RunWith(RobolectricTestRunner.class)
public class RiderAccountTest {
    /**
     * Static so RiderHomeTest, which starts its screens through start(), can close them with
     * closeStarted.
     */
    static final List<ActivityController<?>> started = new ArrayList<>();

    // ---- shared by the rider tests

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() runs create, start and resume; the idle then runs the main-looper work they
        // posted.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        started.add(c);
        shadowOf(Looper.getMainLooper()).idle();
        return c.get();
    }

    static void closeStarted() {
        // Newest first, so a screen goes before the screen that opened it.
        for (int i = started.size() - 1; i >= 0; i--) started.get(i).pause().stop().destroy();
        started.clear();
    }

    /**
     * Sets the text directly. TextView.setText still notifies TextWatchers, which is how tv_ok
     * becomes enabled once a code is typed.
     */
    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /**
     * Matches any toast shown so far with exactly this text, not just the latest. Earlier toasts
     * of the same text also count.
     */
    static void awaitToast(String text) throws InterruptedException {
        await(() -> ShadowToast.showedToast(text));
    }

    /** A plain request to the backend stand-in (setting up accounts); answers its data. */
    /** A registered rider (password pw1234); answers its token. */
    static String rider(BackendServer backend, String mobile) throws Exception {
        // The register code must be requested first, so lastCode has one to answer.
        call("rider/user/sendMsg", null, "mobile", mobile, "type", "register");
        return call("rider/user/register", null, "mobile", mobile, "password", "pw1234",
                "code", backend.lastCode(mobile)).getAsJsonObject().get("token").getAsString();
    }

    static String token() {
        // The tests expect "" when no token is stored.
        return SharePreferenceUtils.getString(QishouSpType.token.name());
    }

    /** The screens started (permission requests aside) are the home alone. */
    static void assertHomeOpened() {
        List<String> opened = new ArrayList<>();
        // Drains every started intent, dropping those without a component; exactly one screen, the
        // home, must remain.
        for (Intent i; (i = nextStarted()) != null; ) if (i.getComponent() != null) opened.add(i.getComponent().getClassName());
        assertEquals(Collections.singletonList(QishouHomeActivity.class.getName()), opened);
    }

    @After
    public void closeAll() {
        closeStarted();
    }

    // ---- J19 login

    @Test
    public void loginStoresTheTokenAndOpensTheHome() throws Exception {
        rider(TestApp.backend(), "13600001901");
        QishouLoginActivity login = start(QishouLoginActivity.class, null);
        type(login, R.id.et_mobile, "13600001901");
        type(login, R.id.et_pwd, "pw1234");
        // Login is asynchronous; the screen finishing marks that the answer came back.
        click(login, R.id.tv_login);
        await(login::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // the stored token is the rider's: the server answers its home page
        assertEquals("骑手1901", call("rider/index/getInfo", token()).getAsJsonObject().get("ridername").getAsString());
        assertHomeOpened();
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStays() throws Exception {
        rider(TestApp.backend(), "13600001902");
        QishouLoginActivity login = start(QishouLoginActivity.class, null);
        type(login, R.id.et_mobile, "13600001902");
        type(login, R.id.et_pwd, "pw9999");
        click(login, R.id.tv_login);
        awaitToast("账号或密码错误");
        assertFalse(login.isFinishing());
        // A refused login stores no token.
        assertEquals("", token());
        assertNull(nextStarted());
    }

    // ---- J20 register

    @Test
    public void registerFromTheLoginWithTheSentCodeOpensTheHome() throws Exception {
        BackendServer backend = TestApp.backend();
        // The tap only records the start; Robolectric does not launch the activity, so the test
        // starts it from the recorded intent.
        click(start(QishouLoginActivity.class, null), R.id.tv_register);
        QishouRegisterActivity register = start(QishouRegisterActivity.class, nextStarted());
        // The city is filled in asynchronously and is awaited before typing.
        await(() -> text(register, R.id.tv_city).equals("合肥市"));
        type(register, R.id.et_mobile, "13600002001");
        click(register, R.id.tv_get_yzm);
        await(() -> backend.lastCode("13600002001") != null);
        // After a code is sent, the button counts down with a resend label and stays disabled
        // until the countdown ends.
        await(() -> text(register, R.id.tv_get_yzm).startsWith("重发验证码(5"));
        assertFalse(register.findViewById(R.id.tv_get_yzm).isEnabled());

        type(register, R.id.et_yzm, backend.lastCode("13600002001"));
        type(register, R.id.et_pwd, "pw2001");
        type(register, R.id.et_tuijian, "13600001901");
        click(register, R.id.tv_ok);
        await(register::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertFalse(token().isEmpty());
        assertHomeOpened();
        call("rider/user/login", null, "mobile", "13600002001", "password", "pw2001");
    }

    @Test
    public void registerRefusesABadNumberAWrongCodeAndATakenNumber() throws Exception {
        BackendServer backend = TestApp.backend();
        QishouRegisterActivity register = start(QishouRegisterActivity.class, null);
        // Ten digits are refused on the device, so no code is requested.
        type(register, R.id.et_mobile, "1360000200");
        click(register, R.id.tv_get_yzm);
        assertEquals("请输入正确手机号码", ShadowToast.getTextOfLatestToast());
        assertNull(backend.lastCode("1360000200"));

        type(register, R.id.et_mobile, "13600002002");
        click(register, R.id.tv_get_yzm);
        await(() -> backend.lastCode("13600002002") != null);
        String code = backend.lastCode("13600002002");
        // A code one higher, kept to four digits, so it is always wrong: "0420" becomes "0421",
        // and "9999" wraps to 10000 % 10000 = 0, giving "0000".
        type(register, R.id.et_yzm, String.format("%04d", (Integer.parseInt(code) + 1) % 10000));
        type(register, R.id.et_pwd, "pw2002");
        click(register, R.id.tv_ok);
        awaitToast("验证码错误");
        assertFalse(register.isFinishing());
        assertEquals("", token());

        rider(backend, "13600002003");
        QishouRegisterActivity again = start(QishouRegisterActivity.class, null);
        type(again, R.id.et_mobile, "13600002003");
        click(again, R.id.tv_get_yzm);
        // A taken number is refused by the server; the button stays enabled because no countdown
        // started.
        awaitToast("该手机号已注册");
        assertTrue(again.findViewById(R.id.tv_get_yzm).isEnabled());
    }

    // ---- J21 forgot and new password

    @Test
    public void forgottenPasswordIsCheckedByCodeThenSetAndTheHomeOpens() throws Exception {
        BackendServer backend = TestApp.backend();
        rider(backend, "13600002101");
        click(start(QishouLoginActivity.class, null), R.id.tv_forget_pwd);
        QishouRememberActivity remember = start(QishouRememberActivity.class, nextStarted());
        type(remember, R.id.et_mobile, "13600002101");
        click(remember, R.id.tv_get_yzm);
        // The button turns disabled only once the code was sent, so lastCode is then set.
        await(() -> !remember.findViewById(R.id.tv_get_yzm).isEnabled());
        // The confirm button is enabled only once a code has been typed.
        assertFalse(remember.findViewById(R.id.tv_ok).isEnabled());
        type(remember, R.id.et_yzm, backend.lastCode("13600002101"));
        assertTrue(remember.findViewById(R.id.tv_ok).isEnabled());
        click(remember, R.id.tv_ok);
        Intent[] next = new Intent[1];
        // The recorded intent is polled because the check answer arrives on an io thread.
        await(() -> (next[0] = nextStarted()) != null);
        // The checked number is passed on to the set-password screen.
        assertEquals("13600002101", next[0].getStringExtra("mobile"));

        QishouSetPwdActivity setPwd = start(QishouSetPwdActivity.class, next[0]);
        type(setPwd, R.id.et_pwd, "new2101");
        type(setPwd, R.id.et_again_pwd, "new2101");
        click(setPwd, R.id.tv_ok);
        await(setPwd::isFinishing);
        assertFalse(token().isEmpty());
        assertHomeOpened();
        call("rider/user/login", null, "mobile", "13600002101", "password", "new2101");
    }

    @Test
    public void forgotPasswordRefusesAnUnknownNumberAWrongCodeAndUnequalPasswords() throws Exception {
        BackendServer backend = TestApp.backend();
        QishouRememberActivity remember = start(QishouRememberActivity.class, null);
        type(remember, R.id.et_mobile, "13600002102");
        click(remember, R.id.tv_get_yzm);
        awaitToast("该手机号未注册");
        assertNull(backend.lastCode("13600002102"));

        rider(backend, "13600002103");
        type(remember, R.id.et_mobile, "13600002103");
        click(remember, R.id.tv_get_yzm);
        await(() -> !remember.findViewById(R.id.tv_get_yzm).isEnabled());
        String code = backend.lastCode("13600002103");
        type(remember, R.id.et_yzm, String.format("%04d", (Integer.parseInt(code) + 1) % 10000));
        click(remember, R.id.tv_ok);
        awaitToast("验证码错误");
        assertNull(nextStarted());

        // Opens the set-password screen directly, without the code check.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QishouSetPwdActivity.class).putExtra("mobile", "13600002103");
        QishouSetPwdActivity setPwd = start(QishouSetPwdActivity.class, intent);
        type(setPwd, R.id.et_pwd, "new2103");
        type(setPwd, R.id.et_again_pwd, "new2104");
        click(setPwd, R.id.tv_ok);
        // Differing passwords are refused on the device, so the toast is already there without
        // waiting.
        assertEquals("新密码前后输入不一致", ShadowToast.getTextOfLatestToast());
        // the number was never checked by code, so the server refuses the new password
        type(setPwd, R.id.et_again_pwd, "new2103");
        click(setPwd, R.id.tv_ok);
        awaitToast("请先验证手机号");
        assertFalse(setPwd.isFinishing());
    }
}
