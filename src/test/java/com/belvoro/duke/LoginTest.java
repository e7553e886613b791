/*
 * Drives the account screens end to end under Robolectric, tapping views, typing into fields and
 * checking the toasts, dialogs, started activities and saved preferences that result. Each test
 * starts from a fresh screen or from the app's start, and most reach the server, so results are
 * awaited with waitUntil rather than read at once. The private helpers at the end split taps into
 * two kinds: tap reads a toast raised during the click itself, and answer waits for a toast that
 * arrives later with a server reply. SMS codes come from the server's admin query, and later
 * advances the main looper's clock past countdowns and delayed navigation.
 */
package com.belvoro.duke;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belvoro.duke.activity.BindPhoneActivity;
import com.belvoro.duke.activity.CommenWebviewActivity;
import com.belvoro.duke.activity.ForgetPswActivity;
import com.belvoro.duke.activity.LoginActivity;
import com.belvoro.duke.activity.MainActivity;
import com.belvoro.duke.activity.ModifyLoginPswActivity;
import com.belvoro.duke.activity.ModifyPayPswActivity;
import com.belvoro.duke.activity.PersonInfoActivity;
import com.belvoro.duke.activity.PswManagerActivity;
import com.belvoro.duke.activity.RegisterActivity;
import com.belvoro.duke.activity.SetPayPswActivity;
import com.belvoro.duke.activity.SettingActivity;
import com.belvoro.duke.utils.SPUtils;
import com.belvoro.duke.wxapi.WXEntryActivity;

import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The account screens: login (password, SMS, WeChat/QQ), register, password reset, phone binding, settings
 * (profile, update, logout) and the password screens, run from the app's start against the stand-in server.
 */
public class LoginTest extends AppTest {

    /**
     * Runs after every test so that a third-party account set by one test cannot leak into the
     * next; weChatLoginBindsNewAccount expects no account at first and gets the install prompts.
     */
    @After
    public void noThirdPartyAccount() {
        System.clearProperty("umeng.account");
    }

    // ------------------------------------------------------------------ login

    @Test
    public void passwordLoginFromMineTab() {
        // Starts from the app's main screen, so the login screen is reached the way a user reaches
        // it and not built directly.
        MainActivity main = startApp();
        click(main, R.id.main_ll_4);
        LoginActivity login = next(main, LoginActivity.class);
        // The Mine view's name field is not in the hierarchy yet, which shows that tapping the tab
        // opened login instead of the profile.
        assertNull("Mine stays closed until a login", main.findViewById(R.id.my_tv_name));
        type(login, R.id.login_edt_phone, TENANT);
        type(login, R.id.login_edt_password, TENANT_PWD);
        click(login, R.id.login_tv_login);
        // Login is asynchronous, so the test waits for the login screen to finish before it checks
        // the toast and the next screen.
        waitUntil("login", () -> login.isFinishing());
        assertEquals("登录成功！", toast());
        MainActivity home = next(login, MainActivity.class);
        // The saved userId is the account's server id; here the tenant account is "1", and later
        // tests expect "2" and "4" for other phones.
        assertEquals("1", SPUtils.getPreference(login, "userId"));
        click(home, R.id.main_ll_4);
        waitUntil("profile", () -> screen(home).contains("租客小张"));

        // the next login screen has the last phone and password in place
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Both fields must match what was typed above, so the prefilled values come from the last
        // successful login.
        assertEquals(TENANT, text(again, R.id.login_edt_phone));
        assertEquals(TENANT_PWD, text(again, R.id.login_edt_password));
    }

    @Test
    public void passwordLoginChecks() {
        // Built directly, without going through the main screen, because only the form's checks
        // are under test.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // the button stays idle below an 11-digit phone and a 6-character password
        type(login, R.id.login_edt_phone, "1380000000");
        type(login, R.id.login_edt_password, TENANT_PWD);
        // The phone here has 10 digits, so the button does nothing and tap returns null because no
        // toast was raised.
        assertNull(tap(login, R.id.login_tv_login));
        type(login, R.id.login_edt_phone, TENANT);
        type(login, R.id.login_edt_password, "abc12");
        assertNull(tap(login, R.id.login_tv_login));

        // An 11-digit number that starts with 2 passes the length gate but fails the format check.
        type(login, R.id.login_edt_phone, "23800000001");
        type(login, R.id.login_edt_password, TENANT_PWD);
        assertEquals("请输入正确手机号", tap(login, R.id.login_tv_login));
        type(login, R.id.login_edt_phone, TENANT);
        // Seven letters with no digit are long enough but fail the letters-and-digits rule.
        type(login, R.id.login_edt_password, "abcdefg");
        assertEquals("请输入6-20位字母和数字组合", tap(login, R.id.login_tv_login));
        // Six spaces pass the length gate yet count as an empty password, so blank input is
        // trimmed before it is checked.
        type(login, R.id.login_edt_password, "      ");
        assertEquals("请输入密码", tap(login, R.id.login_tv_login));

        // a wrong password: the server's refusal, and the button works again
        type(login, R.id.login_edt_password, "wrong123");
        // The same refusal twice shows the button is usable again after a failed request, and
        // answer is needed because the message comes back from the server.
        assertEquals("密码错误", answer(login, R.id.login_tv_login));
        assertEquals("密码错误", answer(login, R.id.login_tv_login));
        // An empty userId after the refusal means nothing was saved for the failed attempt.
        assertEquals("", SPUtils.getPreference(login, "userId"));
        assertFalse(login.isFinishing());
    }

    @Test
    public void smsLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Switches the form to SMS mode, where the password field's label becomes the code label.
        click(login, R.id.login_tv_quick);
        assertEquals("验证码", text(login, R.id.login_tv_password));
        assertEquals("请输入手机号", tap(login, R.id.login_tv_getcode));
        type(login, R.id.login_edt_phone, "1380000000");
        assertEquals("请输入正确手机号", tap(login, R.id.login_tv_getcode));
        type(login, R.id.login_edt_phone, "13900000099");
        // Only a registered phone can get a login code; this unregistered number is refused by the
        // server.
        assertEquals("该手机号未注册", answer(login, R.id.login_tv_getcode));

        type(login, R.id.login_edt_phone, "13800000002");
        click(login, R.id.login_tv_getcode);
        // Once a code is sent, the button shows a countdown and stays disabled.
        waitUntil("countdown", () -> text(login, R.id.login_tv_getcode).endsWith("秒后重新获取"));
        assertFalse(login.findViewById(R.id.login_tv_getcode).isEnabled());
        // Advancing the clock 60 seconds ends the countdown, so the button's text and enabled
        // state go back.
        later(60000);
        assertEquals("获取验证码", text(login, R.id.login_tv_getcode));
        assertTrue(login.findViewById(R.id.login_tv_getcode).isEnabled());
        type(login, R.id.login_edt_password, "      ");
        assertEquals("请输入验证码", tap(login, R.id.login_tv_login));
        // Picks a code certain to differ from the real one: if the server's code is 000000 it
        // types 111111, otherwise 000000.
        type(login, R.id.login_edt_password, "000000".equals(smsCode("13800000002")) ? "111111" : "000000");
        assertEquals("验证码错误", answer(login, R.id.login_tv_login));

        type(login, R.id.login_edt_password, smsCode("13800000002"));
        click(login, R.id.login_tv_login);
        waitUntil("login", () -> login.isFinishing());
        assertEquals("登录成功！", toast());
        next(login, MainActivity.class);
        // Phone 13800000002 belongs to the account whose id is "2".
        assertEquals("2", SPUtils.getPreference(login, "userId"));
    }

    @Test
    public void loginLinks() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.login_tv_terms);
        CommenWebviewActivity terms = next(login, CommenWebviewActivity.class);
        // The terms link opens the shared web view with a URL ending in the login page's query.
        assertTrue(terms.getIntent().getStringExtra("url").endsWith("c=Login&a=index"));
        click(login, R.id.login_tv_register);
        next(login, RegisterActivity.class);
        click(login, R.id.login_tv_forget);
        next(login, ForgetPswActivity.class);
        // The back icon only finishes the login screen; it starts nothing.
        click(login, R.id.login_iv_back);
        assertTrue(login.isFinishing());
    }

    @Test
    public void weChatLoginBindsNewAccount() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // With the umeng.account property cleared, both third-party buttons raise an install
        // prompt rather than starting a login.
        assertEquals("请先安装微信", tap(login, R.id.login_tv_weixin));
        assertEquals("请先安装QQ", tap(login, R.id.login_tv_qq));

        // Three comma-separated fields: an identifier, the display name shown on the bind screen,
        // and an empty third field.
        System.setProperty("umeng.account", "wx-uid-1,微信小明,");
        click(login, R.id.login_tv_weixin);
        // The third-party login replies asynchronously, so the test waits until a screen has been
        // started.
        waitUntil("bind phone", () -> shadowOf(login).peekNextStartedActivity() != null);
        BindPhoneActivity bind = next(login, BindPhoneActivity.class);
        assertEquals("微信", text(bind, R.id.bind_phone_tv_type));
        assertEquals("微信小明", text(bind, R.id.bind_phone_tv_name));

        assertEquals("请输入手机号", tap(bind, R.id.tv_get_code));
        assertEquals("请输入手机号", tap(bind, R.id.bind_phone_tv_bind));
        type(bind, R.id.edt_phone, "1390000001");
        assertEquals("请输入正确手机号", tap(bind, R.id.tv_get_code));
        assertEquals("请输入正确手机号", tap(bind, R.id.bind_phone_tv_bind));
        type(bind, R.id.edt_phone, "13900000011");
        click(bind, R.id.tv_get_code);
        waitUntil("countdown", () -> text(bind, R.id.tv_get_code).endsWith("秒后重新获取"));
        type(bind, R.id.edt_code, smsCode("13900000011"));
        // With the code filled in but no password, the first password message appears; the
        // digits-only 123456 then gets the second.
        assertEquals("请设置6-16位数字和字母组合", tap(bind, R.id.bind_phone_tv_bind));
        type(bind, R.id.bind_phone_edt_password, "123456");
        assertEquals("设置为6-16位数字和字母组合", tap(bind, R.id.bind_phone_tv_bind));
        type(bind, R.id.bind_phone_edt_password, "bind1234");
        assertEquals("请再次输入密码", tap(bind, R.id.bind_phone_tv_bind));
        type(bind, R.id.bind_phone_edt_confirm, "bind12345");
        assertEquals("两次密码不一致", tap(bind, R.id.bind_phone_tv_bind));
        type(bind, R.id.bind_phone_edt_confirm, "bind1234");
        click(bind, R.id.bind_phone_tv_bind);
        // The success dialog must exist before dialogText is called, because dialogText reads the
        // latest dialog without checking for null.
        waitUntil("bound", () -> ShadowDialog.getLatestDialog() != null
                && dialogText().contains("绑定成功"));
        // Advancing two seconds fires the dialog's delayed move to the main screen.
        later(2000);
        next(bind, MainActivity.class);
        assertTrue(bind.isFinishing());
        // The bound account's id is not known ahead, so the test only checks that one was saved.
        assertFalse(TextUtils.isEmpty(SPUtils.getPreference(bind, "userId")));

        // the new account logs in with the phone and password it was given
        login("13900000011", "bind1234");
    }

    @Test
    public void qqLoginBindsExistingAccountThenLogsInDirectly() {
        // This time the third field holds an avatar URL, and the identifier is a QQ one.
        System.setProperty("umeng.account", "qq-uid-7,QQ小红,http://x.example/a.png");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.login_tv_qq);
        waitUntil("bind phone", () -> shadowOf(login).peekNextStartedActivity() != null);
        BindPhoneActivity bind = next(login, BindPhoneActivity.class);
        assertEquals("QQ", text(bind, R.id.bind_phone_tv_type));

        // Switches the bind screen to the form for an account that already exists; its phone, code
        // and button fields end in 1.
        click(bind, R.id.bind_phone_tv_have);
        assertEquals("请输入手机号", tap(bind, R.id.tv_get_code1));
        assertEquals("请输入手机号", tap(bind, R.id.bind_phone_tv_bind));
        // Ten digits starting with 2, so both the length and format checks fail.
        type(bind, R.id.edt_phone1, "2380000000");
        assertEquals("请输入正确手机号", tap(bind, R.id.bind_phone_tv_bind));
        type(bind, R.id.edt_phone1, "13800000004");
        click(bind, R.id.tv_get_code1);
        waitUntil("countdown", () -> text(bind, R.id.tv_get_code1).endsWith("秒后重新获取"));
        type(bind, R.id.edt_code1, smsCode("13800000004"));
        click(bind, R.id.bind_phone_tv_bind);
        waitUntil("bound", () -> ShadowDialog.getLatestDialog() != null
                && dialogText().contains("绑定成功"));
        later(2000);
        next(bind, MainActivity.class);
        // Phone 13800000004 is the existing account with id "4", so binding links the QQ identity
        // to it.
        assertEquals("4", SPUtils.getPreference(bind, "userId"));

        // the same QQ account now logs straight in
        SPUtils.removePreference(bind, "userId");
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The identity is already bound, so no bind screen appears and the login screen finishes
        // straight away.
        click(again, R.id.login_tv_qq);
        waitUntil("login", () -> again.isFinishing());
        assertEquals("登录成功！", toast());
        next(again, MainActivity.class);
        assertEquals("4", SPUtils.getPreference(again, "userId"));
    }

    @Test
    public void weChatReturnsToItsEntryWhichClosesAtOnce() throws Exception {
        // WeChat starts <package>.wxapi.WXEntryActivity from outside the app
        ComponentName entry = new ComponentName(RuntimeEnvironment.getApplication(), "com.belvoro.duke.wxapi.WXEntryActivity");
        // The entry must be exported because it is started from outside the app.
        assertTrue(RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(entry, 0).exported);
        // Built with the component set explicitly and finishing as soon as it is set up.
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, new Intent().setComponent(entry)).setup().get().isFinishing());
    }

    // ------------------------------------------------------------------ register and reset

    @Test
    public void registerFromLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.login_tv_register);
        RegisterActivity reg = next(login, RegisterActivity.class);
        // The code button checks the phone before any request; nine digits then fail the format
        // check on both buttons.
        assertEquals("请输入手机号", tap(reg, R.id.tv_get_code));
        type(reg, R.id.edt_phone, "139000000");
        assertEquals("请输入正确手机号", tap(reg, R.id.tv_get_code));
        assertEquals("请输入正确手机号", tap(reg, R.id.register_tv_register));
        type(reg, R.id.edt_phone, TENANT);
        // The tenant's phone is already registered, so the server refuses to send a code.
        assertEquals("该手机号已注册", answer(reg, R.id.tv_get_code));

        type(reg, R.id.edt_phone, "13900000021");
        click(reg, R.id.tv_get_code);
        waitUntil("countdown", () -> text(reg, R.id.tv_get_code).endsWith("秒后重新获取"));
        assertEquals("请输入验证码", tap(reg, R.id.register_tv_register));
        // A five-digit code fails the local format check before any request is made.
        type(reg, R.id.edt_code, "12345");
        assertEquals("请输入正确验证码", tap(reg, R.id.register_tv_register));
        type(reg, R.id.edt_code, smsCode("13900000021"));
        assertEquals("请输入密码", tap(reg, R.id.register_tv_register));
        // Eight letters with no digit fail the letters-and-digits rule.
        type(reg, R.id.edt_password, "abcdefgh");
        assertEquals("请输入6-20位字母和数字组合", tap(reg, R.id.register_tv_register));
        type(reg, R.id.edt_password, "reg12345");
        type(reg, R.id.edt_confirm_pws, "reg123456");
        assertEquals("两次输入密码不一致", tap(reg, R.id.register_tv_register));
        type(reg, R.id.edt_confirm_pws, "reg12345");
        // An invite code is filled so registration goes through with it.
        type(reg, R.id.register_edt_invite, "DK0002");
        click(reg, R.id.register_tv_register);
        waitUntil("registered", () -> ShadowDialog.getLatestDialog() != null && dialogText().contains("注册成功"));
        // The success dialog moves on after a delay; after two seconds the test still waits,
        // because the login that follows registration is asynchronous.
        later(2000);
        waitUntil("logged in", () -> reg.isFinishing());
        next(reg, MainActivity.class);
        assertFalse(TextUtils.isEmpty(SPUtils.getPreference(reg, "userId")));
        // Registration also saves the new phone, the one the pay-password screen later reads.
        assertEquals("13900000021", SPUtils.getPreference(reg, "phone"));
    }

    @Test
    public void forgetPasswordFromLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.login_tv_forget);
        ForgetPswActivity forget = next(login, ForgetPswActivity.class);
        String phone = "13800000006";
        assertEquals("请输入手机号", tap(forget, R.id.tv_get_code));
        assertEquals("请输入手机号", tap(forget, R.id.forget_psw_tv_submit));
        // A trailing letter makes the number invalid while it still has 11 characters.
        type(forget, R.id.edt_phone, "1380000000x");
        assertEquals("请输入正确手机号", tap(forget, R.id.tv_get_code));
        type(forget, R.id.edt_phone, phone);
        click(forget, R.id.tv_get_code);
        waitUntil("countdown", () -> text(forget, R.id.tv_get_code).endsWith("秒后重新获取"));
        assertEquals("请输入验证码", tap(forget, R.id.forget_psw_tv_submit));
        type(forget, R.id.edt_code, "12345");
        assertEquals("验证码格式不正确", tap(forget, R.id.forget_psw_tv_submit));
        type(forget, R.id.edt_code, smsCode(phone));
        assertEquals("请输入密码", tap(forget, R.id.forget_psw_tv_submit));
        // Eight digits fail the digit-and-letter mix rule; the password is checked before the
        // confirmation.
        type(forget, R.id.forget_psw_edt_password, "12345678");
        assertEquals("设置为6-16位数字和字母组合", tap(forget, R.id.forget_psw_tv_submit));
        type(forget, R.id.forget_psw_edt_password, "reset1234");
        assertEquals("请输入确认密码", tap(forget, R.id.forget_psw_tv_submit));
        type(forget, R.id.forget_psw_edt_confirm, "reset12345");
        assertEquals("两次输入密码不一致", tap(forget, R.id.forget_psw_tv_submit));
        type(forget, R.id.forget_psw_edt_confirm, "reset1234");
        click(forget, R.id.forget_psw_tv_submit);
        waitUntil("reset", () -> ShadowDialog.getLatestDialog() != null && dialogText().contains("成功找回密码"));
        later(2000);
        // After a reset the app goes back to the login screen rather than logging in.
        next(forget, LoginActivity.class);
        assertTrue(forget.isFinishing());

        // Logging in with the new password proves the server stored it.
        login(phone, "reset1234");
    }

    // ------------------------------------------------------------------ settings

    @Test
    public void settingsHeaderAndLinks() {
        login(TENANT, TENANT_PWD);
        SettingActivity setting = openSettings();
        // The header is filled from the server, so the name is awaited, while the phone can be
        // checked at once.
        waitUntil("profile", () -> text(setting, R.id.setting_tv_name).equals("张三"));
        assertEquals(TENANT, text(setting, R.id.setting_tv_phone));

        click(setting, R.id.setting_tv_about_us);
        CommenWebviewActivity about = next(setting, CommenWebviewActivity.class);
        assertTrue(about.getIntent().getStringExtra("url").endsWith("c=TenantCenter&a=aboutus"));
        click(setting, R.id.setting_tv_pwd);
        next(setting, PswManagerActivity.class);

        // the profile screen's result reloads the header
        click(setting, R.id.setting_rl_info);
        // The profile screen is started for a result, so it is read from the pending for-result
        // start instead of through next.
        Intent info = shadowOf(setting).getNextStartedActivityForResult().intent;
        assertEquals(PersonInfoActivity.class.getName(), info.getComponent().getClassName());
        ((TextView) setting.findViewById(R.id.setting_tv_name)).setText("");
        shadowOf(setting).receiveResult(info, Activity.RESULT_OK, new Intent());
        waitUntil("reloaded", () -> text(setting, R.id.setting_tv_name).equals("张三"));
    }

    @Test
    public void settingsUpdateDownloadsTheServedFile() {
        login(TENANT, TENANT_PWD);
        SettingActivity setting = openSettings();
        click(setting, R.id.setting_tv_updata);
        // The update check is a server call, so the dialog is awaited until it is showing and
        // mentions an update.
        waitUntil("update dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing() && dialogText().contains("更新"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Kept before the download starts so its progress can be read after the dialog is
        // dismissed.
        ProgressBar bar = dialog.findViewById(R.id.dialog_progress);
        dialog.findViewById(R.id.dialog_tv_ok).performClick();
        // a second tap while the file downloads
        ShadowToast.reset();
        dialog.findViewById(R.id.dialog_tv_ok).performClick();
        assertEquals("正在更新，请稍后...", toast());

        // The download runs to the end and the package check then fails, which is the signal that
        // the served file was fully fetched.
        waitUntil("downloaded", () -> "安装包校验失败".equals(toast()));
        // The bar and the percent label both reach 100 even though installation does not follow.
        assertEquals(100, bar.getProgress());
        assertEquals("100%", ((TextView) dialog.findViewById(R.id.dialog_tv)).getText().toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void logoutClearsLoginAndCookies() {
        // Uses its own account so logging out does not touch the tenant's state.
        login("13800000005", "tech223456");
        SettingActivity setting = openSettings();
        waitUntil("profile", () -> text(setting, R.id.setting_tv_name).equals("赵六"));
        click(setting, R.id.my_authing_tv_out);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialogText().contains("是否退出当前账号"));
        dialog.findViewById(R.id.dialog_tv_ok).performClick();
        waitUntil("logged out", () -> setting.isFinishing());
        // Logout must empty the HTTP client's cookie jar for the server's address, not only the
        // saved preferences.
        assertTrue(OkHttpUtils.getInstance().getOkHttpClient().cookieJar()
                .loadForRequest(HttpUrl.get(server.baseUrl())).isEmpty());
        MainActivity main = next(setting, MainActivity.class);
        assertEquals("", SPUtils.getPreference(setting, "userId"));
        // Both the userId and the saved password are emptied.
        assertEquals("", SPUtils.getPreference(setting, "pwd"));

        // the Mine tab asks for a login again, and the server no longer knows the session
        click(main, R.id.main_ll_4);
        next(main, LoginActivity.class);
        ShadowToast.reset();
        // A settings screen built while logged out asks the server for the profile, and the server
        // answers with a request to log in first.
        Robolectric.buildActivity(SettingActivity.class).setup();
        waitUntil("refused", () -> "请先登录".equals(toast()));
    }

    // ------------------------------------------------------------------ passwords

    @Test
    public void modifyLoginPassword() {
        login("13800000003", "tech123456");
        PswManagerActivity manager = openPswManager();
        click(manager, R.id.psw_manager_rl_login);
        ModifyLoginPswActivity modify = next(manager, ModifyLoginPswActivity.class);
        int sure = R.id.modify_login_tv_sure;
        // The checks run in a fixed order: old, new, same as old, format, confirmation, then the
        // match of the two.
        assertEquals("请输入旧密码", tap(modify, sure));
        type(modify, R.id.modify_login_edt_old, "tech123456");
        assertEquals("请输入新密码", tap(modify, sure));
        type(modify, R.id.modify_login_edt_new, "tech123456");
        assertEquals("新旧密码不能相同", tap(modify, sure));
        type(modify, R.id.modify_login_edt_new, "abc");
        assertEquals("请输入6-20位字母和数字组合", tap(modify, sure));
        type(modify, R.id.modify_login_edt_new, "tech654321");
        assertEquals("请输入确认新密码", tap(modify, sure));
        type(modify, R.id.modify_login_edt_confirm, "tech654320");
        assertEquals("两次密码不一致", tap(modify, sure));
        type(modify, R.id.modify_login_edt_confirm, "tech654321");
        // All local checks now pass, so the wrong old password can only be refused by the server.
        type(modify, R.id.modify_login_edt_old, "wrong1234");
        assertEquals("原密码错误", answer(modify, sure));

        type(modify, R.id.modify_login_edt_old, "tech123456");
        click(modify, sure);
        waitUntil("changed", () -> ShadowDialog.getLatestDialog() != null && dialogText().contains("修改成功"));
        later(2000);
        LoginActivity login = next(modify, LoginActivity.class);
        // After a change the login screen is prefilled with the new password.
        assertEquals("tech654321", text(login, R.id.login_edt_password));
        // Clears the login so that login runs from a logged-out state with the new password.
        SPUtils.removePreference(login, "userId");
        login("13800000003", "tech654321");
    }

    @Test
    public void modifyPayPassword() {
        login(TENANT, TENANT_PWD);
        PswManagerActivity manager = openPswManager();
        // The label reads as a change, not a set, only once the server reports that the tenant has
        // a pay password.
        waitUntil("pay state", () -> text(manager, R.id.psw_manager_tv_pay).equals("修改支付密码"));
        click(manager, R.id.psw_manager_rl_pay);
        ModifyPayPswActivity pay = next(manager, ModifyPayPswActivity.class);
        // The phone shown comes from the last login, and codes are sent to it.
        assertEquals(TENANT, text(pay, R.id.modify_pay_tv_phone));
        int sure = R.id.modify_pay_tv_sure;
        assertEquals("请输入验证码", tap(pay, sure));
        click(pay, R.id.modify_pay_tv_getcode);
        waitUntil("countdown", () -> text(pay, R.id.modify_pay_tv_getcode).endsWith("秒后重新获取"));
        // A one-digit code passes the local check, which only asks that a code be present; the
        // server validates it later.
        type(pay, R.id.modify_pay_edt_code, "1");
        assertEquals("请输入新密码", tap(pay, sure));
        type(pay, R.id.modify_pay_edt_new, "12345");
        // A pay password must be exactly six characters, and the confirmation is held to the same
        // length.
        assertEquals("支付密码位数不能少于或多于6位", tap(pay, sure));
        type(pay, R.id.modify_pay_edt_new, "654321");
        assertEquals("请输入确认新密码", tap(pay, sure));
        type(pay, R.id.modify_pay_edt_confirm, "65432");
        assertEquals("支付密码位数不能少于或多于6位", tap(pay, sure));
        type(pay, R.id.modify_pay_edt_confirm, "654320");
        assertEquals("两次密码不一致", tap(pay, sure));
        type(pay, R.id.modify_pay_edt_confirm, "654321");
        String code = smsCode(TENANT);
        // Types a code sure to be wrong, as in the SMS login test, so the server refuses it.
        type(pay, R.id.modify_pay_edt_code, code.equals("000000") ? "111111" : "000000");
        assertEquals("验证码错误", answer(pay, sure));
        // The screen stays open after a refused code so the user can try again.
        assertFalse(pay.isFinishing());
        type(pay, R.id.modify_pay_edt_code, code);
        click(pay, sure);
        waitUntil("closed", () -> pay.isFinishing());

        // without a phone from the last login, no code can be asked for
        SPUtils.removePreference(pay, "phone");
        ModifyPayPswActivity noPhone = Robolectric.buildActivity(ModifyPayPswActivity.class).setup().get();
        assertEquals("请输入手机号", tap(noPhone, R.id.modify_pay_tv_getcode));
    }

    @Test
    public void setPayPassword() {
        login("13800000004", "newbie123");
        PswManagerActivity manager = openPswManager();
        // Phone 13800000004 has no pay password yet, so the row offers to set one.
        waitUntil("pay state", () -> text(manager, R.id.psw_manager_tv_pay).equals("设置支付密码"));
        click(manager, R.id.psw_manager_rl_pay);
        // Started for a result, so the screen is built from the same intent to keep the result
        // path.
        Intent intent = shadowOf(manager).getNextStartedActivityForResult().intent;
        assertEquals(SetPayPswActivity.class.getName(), intent.getComponent().getClassName());
        SetPayPswActivity set = Robolectric.buildActivity(SetPayPswActivity.class, intent).setup().get();
        int sure = R.id.set_psw_tv_sure;
        assertEquals("请输入新密码", tap(set, sure));
        type(set, R.id.set_psw_edt, "12345");
        assertEquals("支付密码位数不能少于或多于6位", tap(set, sure));
        type(set, R.id.set_psw_edt, "135790");
        assertEquals("请输入确认新密码", tap(set, sure));
        type(set, R.id.set_psw_edt_confirm, "13579");
        assertEquals("支付密码位数不能少于或多于6位", tap(set, sure));
        type(set, R.id.set_psw_edt_confirm, "135791");
        assertEquals("两次密码不一致", tap(set, sure));
        type(set, R.id.set_psw_edt_confirm, "135790");
        click(set, sure);
        waitUntil("closed", () -> set.isFinishing());
        assertEquals("支付密码设置成功", toast());

        // Feeds the screen's own result code and data back to the manager, which updates the row
        // without a new server call.
        shadowOf(manager).receiveResult(intent, shadowOf(set).getResultCode(), shadowOf(set).getResultIntent());
        assertEquals("修改支付密码", text(manager, R.id.psw_manager_tv_pay));
        click(manager, R.id.psw_manager_rl_pay);
        // Once a pay password exists, the same row opens the change screen.
        next(manager, ModifyPayPswActivity.class);
    }

    // ------------------------------------------------------------------ helpers

    /** Mine tab, then the settings icon. */
    private static SettingActivity openSettings() {
        MainActivity main = startApp();
        click(main, R.id.main_ll_4);
        click(main, R.id.my_iv_set);
        return next(main, SettingActivity.class);
    }

    /**
     * Goes through login state, main screen, settings, then the password row.
     */
    private static PswManagerActivity openPswManager() {
        SettingActivity setting = openSettings();
        click(setting, R.id.setting_tv_pwd);
        return next(setting, PswManagerActivity.class);
    }

    /** Taps and returns the toast the tap itself shows (null: none). */
    private static String tap(Activity a, int id) {
        // Clears earlier toasts so a null return means this click raised none.
        ShadowToast.reset();
        click(a, id);
        // Read at once, so only toasts raised during the click count; a toast from a server reply
        // would be missed.
        return toast();
    }

    /** Taps and waits for the toast the answer brings. */
    private static String answer(Activity a, int id) {
        ShadowToast.reset();
        click(a, id);
        // Waits for any toast, so it suits messages that come back from the server.
        waitUntil("toast", () -> toast() != null);
        return toast();
    }

    private static String dialogText() {
        // Collects the text of the latest dialog's whole view tree; callers check first that a
        // dialog exists.
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    private static void later(long ms) {
        // Moves the main looper's clock forward, running countdown ticks and delayed posts due in
        // that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        settle();
    }

    private static String smsCode(String phone) {
        // Asks the server's admin query for the phone's last code and pulls the digits from the
        // "code" field; for a reply holding "code":"482913" it returns 482913.
        Matcher m = Pattern.compile("\"code\":\"(\\d+)\"").matcher(admin("a=smsCode&phone=" + phone));
        // Fails the test when no code has been sent to that phone yet.
        assertTrue("no SMS code for " + phone, m.find());
        return m.group(1);
    }
}
