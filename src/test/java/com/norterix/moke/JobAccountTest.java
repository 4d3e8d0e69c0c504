/*
 * Drives the account screens end to end against TestBackend: registering from the login guide,
 * resetting a forgotten password from the login screen, resetting it from the account settings
 * while logged in, and logging out. Each test takes fresh numbers from newPhone and reads SMS
 * codes straight from TestBackend. Every screen a click opens is picked up with next() and checked
 * by class before it is used. Two helpers hold the steps the tests share: resetForm fills the
 * reset or bind form, and settings walks from the main screen's 我的 tab into the settings screen.
 */
package com.norterix.moke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.norterix.moke.home.activity.ActivityMainFragment;
import com.norterix.moke.login.activity.GuideActivity;
import com.norterix.moke.login.activity.Login2Activity;
import com.norterix.moke.login.activity.RegisterActivity;
import com.norterix.moke.login.activity.ResetPsd2Activity;
import com.norterix.moke.mine.activity.SettingActivity;
import com.norterix.moke.mine.activity.UserAccountActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Registering, resetting the password (forgotten, or from the settings) and logging out. */
public class JobAccountTest extends UiTest {

    /** Fills phone, SMS code and new password on the reset / bind screen (the code is the one the backend sent). */
    private static void resetForm(Activity reset, String phone, String password) {
        type(reset, R.id.et_user_telephone, phone);
        // The send click comes before the code is read at the end. TestBackend holds a code only
        // for a number the screen asked it to send to; the registration test sees null after a
        // refused send.
        click(reset, R.id.btn_sms_send);
        type(reset, R.id.et_telephone_psd, password);
        type(reset, R.id.et_input_sms, TestBackend.smsCode(phone));
    }

    private static Activity settings(Activity main) {
        // 我的 is a tab inside the main activity, so no new screen starts until the settings icon is
        // clicked.
        click(main, R.id.ll_mine);
        click(main, R.id.iv_user_setting);
        Activity setting = next();
        assertEquals(SettingActivity.class, setting.getClass());
        return setting;
    }

    @Test
    public void registerWithSmsCodeThenPasswordWorks() {
        // taken gets an account first, so the first send on the registration screen meets a number
        // that already exists.
        String phone = newPhone(), taken = newPhone();
        account(taken, "secret123");
        Activity guide = start();
        click(guide, R.id.tv_register_shortcut);
        Activity reg = next();
        assertEquals(RegisterActivity.class, reg.getClass());
        type(reg, R.id.et_user_telephone, taken);
        click(reg, R.id.btn_sms_send);
        assertEquals("该手机号已注册", toast());
        // The refusal also means no code was issued for the taken number.
        assertEquals(null, TestBackend.smsCode(taken));
        type(reg, R.id.et_user_telephone, phone);
        click(reg, R.id.btn_sms_send);
        assertEquals("验证码已发送", toast());
        type(reg, R.id.et_input_sms, TestBackend.smsCode(phone));
        // A 6-character password is refused with a length error even though the code is right. The
        // 9-character secret123 below is accepted.
        type(reg, R.id.et_telephone_psd, "123456");
        click(reg, R.id.btn_login);
        assertEquals("密码长度错误", toast());

        type(reg, R.id.et_telephone_psd, "secret123");
        click(reg, R.id.btn_login);
        assertEquals("注册成功", toast());
        // Success shows a toast first and moves on only after a delay, hence the one-second wait
        // before mainScreen.
        later(1000);
        mainScreen();
        assertTrue(reg.isFinishing());
        // Success leaves the new phone in stored preferences, and the backend accepts the new
        // password.
        assertEquals(phone, stored("user_phone_number"));
        assertTrue(canLogin(phone, "secret123"));
    }

    @Test
    public void forgottenPasswordIsResetFromLoginScreen() {
        String phone = newPhone();
        account(phone, "secret123");
        Activity login = loginScreen();
        click(login, R.id.tv_forgot_psd_login);
        Activity reset = next();
        assertEquals(ResetPsd2Activity.class, reset.getClass());
        assertTrue(texts(reset).contains("重置密码"));
        resetForm(reset, phone, "newpass456");
        String code = TestBackend.smsCode(phone);
        // Picks a code that is sure to be wrong: if the real code is 123456 it types 654321,
        // otherwise 123456. The error toast is therefore certain whatever the backend sent.
        type(reset, R.id.et_input_sms, code.equals("123456") ? "654321" : "123456");
        click(reset, R.id.tv_verification_login);
        assertEquals("验证码错误", toast());

        // Typing the real code into the same filled form then succeeds.
        type(reset, R.id.et_input_sms, code);
        click(reset, R.id.tv_verification_login);
        assertEquals("密码修改成功", toast());
        later(300);
        assertTrue(reset.isFinishing());
        // Once the reset screen closes, the login screen it came from shows the phone. Spaces are
        // stripped, so a grouped display such as 138 0000 0000 still equals the bare number.
        assertEquals(phone, ((TextView) login.findViewById(R.id.et_user_telephone)).getText().toString().replace(" ", ""));
        // The old password is now refused, and the new one opens the main screen.
        type(login, R.id.et_telephone_psd, "secret123");
        click(login, R.id.btn_login);
        assertEquals("手机号或密码错误", toast());
        type(login, R.id.et_telephone_psd, "newpass456");
        click(login, R.id.btn_login);
        assertEquals("登录成功", toast());
        assertEquals(ActivityMainFragment.class, next().getClass());
    }

    @Test
    public void passwordIsResetFromAccountSettings() {
        String phone = newPhone();
        account(phone, "secret123");
        // Logs in first so the reset runs for a logged-in user, which takes the path described
        // below.
        Activity setting = settings(logIn(phone, "secret123"));
        click(setting, R.id.rl_account);
        Activity account = next();
        assertEquals(UserAccountActivity.class, account.getClass());
        // The account screen shows its title and the logged-in phone.
        assertTrue(texts(account).containsAll(java.util.Arrays.asList("账户与安全", phone)));
        click(account, R.id.rl_reset);
        Activity reset = next();
        assertEquals(ResetPsd2Activity.class, reset.getClass());
        resetForm(reset, phone, "newpass456");
        // No wrong-code round here; the filled form is submitted straight away.
        click(reset, R.id.tv_verification_login);
        assertEquals("密码修改成功", toast());
        later(300);
        // logged in: the legacy logout is called, then the main screen opens
        assertEquals(ActivityMainFragment.class, next().getClass());
        assertTrue(reset.isFinishing());
        // canLogin asks the backend directly, so this checks the stored password rather than the
        // UI.
        assertFalse(canLogin(phone, "secret123"));
        assertTrue(canLogin(phone, "newpass456"));
    }

    @Test
    public void logoutClearsUserAndStartRoutesToLoginGuide() {
        String phone = newPhone();
        account(phone, "secret123");
        Activity setting = settings(logIn(phone, "secret123"));
        click(setting, R.id.tv_app_exit);
        // Exit opens a confirm dialog. ll_second is the choice that logs out, as the finishing
        // settings screen and the cleared user show.
        Dialog confirm = ShadowDialog.getLatestDialog();
        click(confirm.findViewById(R.id.ll_second));
        assertTrue(setting.isFinishing());
        // Logging out empties the user id and sets the lecturer state back to "0".
        assertEquals("", stored("user_id"));
        assertEquals("0", stored("user_lecturer_state"));

        Activity guide = start();
        assertEquals(GuideActivity.class, guide.getClass());
        // As a guest the settings screen still opens, but the account row refuses with a toast and
        // opens the login screen about half a second later.
        click(guide, R.id.ll_no_login);
        setting = settings(next());
        click(setting, R.id.rl_account);
        assertEquals("该用户还没有登录,正在为您跳转登录界面", toast());
        later(500);
        Activity login = next();
        assertEquals(Login2Activity.class, login.getClass());
        // the guest's main screen is the one that stands after the login
        type(login, R.id.et_user_telephone, phone);
        type(login, R.id.et_telephone_psd, "secret123");
        click(login, R.id.btn_login);
        assertEquals("登录成功", toast());
        mainScreen();
    }
}
