/*
 * Tests the ways into the app from the login screen: phone and password, phone and SMS code, and
 * WeChat or QQ sign-in that must bind a phone before reaching the main screen. Each test uses a
 * fresh phone and reads SMS codes from TestBackend. It checks both the toasts and what is stored
 * afterwards. bindPhone holds the bind-phone steps shared by the WeChat and QQ tests, which differ
 * only in the icon tapped and the token key checked.
 */
package com.norterix.moke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.norterix.moke.home.activity.ActivityMainFragment;
import com.norterix.moke.login.activity.ResetPsd2Activity;

import org.junit.Test;

/** Logging in with phone and password, with an SMS code, and with WeChat or QQ (binding a phone). */
public class JobLoginTest extends UiTest {

    @Test
    public void passwordLoginOpensMainAndSavesUser() {
        String phone = newPhone();
        account(phone, "secret123");
        Activity login = loginScreen();
        type(login, R.id.et_user_telephone, phone);
        // Login stays disabled while only the phone is filled in.
        assertFalse("login enabled without a password", enabled(login, R.id.btn_login));
        type(login, R.id.et_telephone_psd, "wrong123");
        click(login, R.id.btn_login);
        assertEquals("手机号或密码错误", toast());
        // A wrong password shows an error and opens no screen.
        assertFalse(started());

        type(login, R.id.et_telephone_psd, "secret123");
        click(login, R.id.btn_login);
        assertEquals("登录成功", toast());
        // TestBackend records whether this login path was reached over TLS.
        assertTrue("password sent in clear", TestBackend.overTls("/artisticHomeAPIRun20190313/api/systemAccess/login"));
        mainScreen();
        assertTrue(login.isFinishing());
        // A successful login leaves a non-empty user id and the phone in stored preferences.
        assertFalse(stored("user_id").isEmpty());
        assertEquals(phone, stored("user_phone_number"));
        // logged in: the splash now routes to the main screen
        assertEquals(ActivityMainFragment.class, start().getClass());
    }

    @Test
    public void passwordLoginStartsTheMainScreenOnce() {
        String phone = newPhone();
        account(phone, "secret123");
        Activity login = loginScreen();
        type(login, R.id.et_user_telephone, phone);
        type(login, R.id.et_telephone_psd, "secret123");
        click(login, R.id.btn_login);
        later(1000);
        // Reads Robolectric's started-activity queue directly instead of through next(). A second
        // start of the main screen during the one-second wait would still be in the queue to be
        // caught by the null check.
        assertEquals(ActivityMainFragment.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        assertNull("the main screen was started twice", shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void smsLoginAcceptsOnlyTheSentCode() {
        String phone = newPhone();
        Activity login = loginScreen();
        click(login, R.id.tv_telephone_sms_login);
        type(login, R.id.et_user_telephone, phone);
        click(login, R.id.btn_sms_send);
        assertEquals("验证码已发送", toast());
        // Straight after a send the button is disabled while it counts down.
        assertFalse("send button not counting down", enabled(login, R.id.btn_sms_send));
        String code = TestBackend.smsCode(phone);
        // The backend's code has 6 characters, so the wrong-code choice below always differs from
        // it.
        assertEquals(6, code.length());

        // Same trick as in the reset test: 654321 if the real code is 123456, else 123456.
        type(login, R.id.et_input_sms, code.equals("123456") ? "654321" : "123456");
        click(login, R.id.btn_login);
        assertEquals("验证码错误", toast());
        type(login, R.id.et_input_sms, code);
        click(login, R.id.btn_login);
        assertEquals("登录成功", toast());
        later(1000);
        assertEquals(ActivityMainFragment.class, next().getClass());
        assertEquals(phone, stored("user_phone_number"));
    }

    /** The bind-phone screen opened for a new WeChat/QQ identity: code, password, submit; then the main screen. */
    private static void bindPhone(Activity bind) {
        assertEquals(ResetPsd2Activity.class, bind.getClass());
        assertTrue(texts(bind).contains("绑定手机号"));
        // Each bind uses a new number, so the bind creates a phone account rather than meeting
        // one.
        String phone = newPhone();
        type(bind, R.id.et_user_telephone, phone);
        click(bind, R.id.btn_sms_send);
        type(bind, R.id.et_telephone_psd, "secret123");
        // Submit stays disabled until a code is typed, even with phone and password filled.
        assertFalse("submit enabled without a code", enabled(bind, R.id.tv_verification_login));
        type(bind, R.id.et_input_sms, TestBackend.smsCode(phone));
        click(bind, R.id.tv_verification_login);
        assertEquals("绑定成功", toast());
        later(1000);
        mainScreen();
        assertEquals(phone, stored("user_phone_number"));
    }

    @Test
    public void weChatIdentityBindsPhoneThenLogsIn() {
        Activity login = loginScreen();
        click(login, R.id.iv_login_chat);
        // Tapping the WeChat icon stores a wx_token before the bind screen opens. Binding clears
        // it afterwards.
        assertFalse(stored("wx_token").isEmpty());
        bindPhone(next());
        assertEquals("", stored("wx_token"));
    }

    @Test
    public void qqIdentityBindsPhoneThenLogsIn() {
        Activity login = loginScreen();
        click(login, R.id.iv_login_qq);
        // Tapping the QQ icon likewise stores a qq_token, which is emptied once the phone is
        // bound.
        assertFalse(stored("qq_token").isEmpty());
        bindPhone(next());
        assertEquals("", stored("qq_token"));
    }
}
