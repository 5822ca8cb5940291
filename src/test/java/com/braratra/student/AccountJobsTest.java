/*
 * Drives the account screens end to end under Robolectric against the backend held in server. It
 * taps real views and checks toasts and view state as a user would see them. Each test walks one
 * flow: registering with an SMS code and then logging in, code requests failing while the server
 * is down, changing the password and then logging out and back in, and a second login elsewhere
 * ending the session. The helpers at the end type text and check that the field kept it, tap after
 * checking that the view is enabled, and read the codes the server sent through reflection.
 */
package com.braratra.student;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.braratra.student.ui.activity.main.MainTabActivity;
import com.braratra.student.ui.activity.user.ChangePasswordActivity;
import com.braratra.student.ui.activity.user.LoginActivity;
import com.braratra.student.ui.activity.user.MyActivity;
import com.braratra.student.ui.activity.user.Register1Activity;
import com.braratra.student.ui.activity.user.SettingActivity;
import com.braratra.student.ui.dialog.LoginConflictActivity;
import com.braratra.student.utils.auth.AuthManager;
import com.braratra.student.view.TitleNormal;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import static org.junit.Assert.*;

/** Jobs B1, B3, B4, B5, B6: register, log in, reset the password, log out, a login elsewhere. */
public class AccountJobsTest extends JobTestBase {

    @Test
    public void registerWithCodeThenLogIn() {
        // Starts logged out on the main tab and reaches the register screen through My, then
        // Login, then Register.
        MainTabActivity main = open(MainTabActivity.class, null);
        main.findViewById(R.id.act_main_my).performClick();
        tap(main, R.id.fragment_my_edit);
        LoginActivity login = openNext(LoginActivity.class);
        tap(login, R.id.act_login_register);
        Register1Activity reg = openNext(Register1Activity.class);
        TextView getCode = reg.findViewById(R.id.act_register1_get_code);

        // get code: empty and malformed phones are refused
        tap(getCode);
        // An empty phone is refused by a toast, and the button stays clickable.
        assertEquals("请填写手机号", lastToast());
        // Ten digits starting with 2 fail the phone format check.
        type(reg, R.id.act_register1_phone, "2390013900");
        tap(getCode);
        assertEquals("请填写正确的手机号码", lastToast());
        assertTrue(getCode.isClickable());

        String phone = "13900139000";
        type(reg, R.id.act_register1_phone, phone);
        tap(getCode);
        // The button locks as soon as the request goes out, before any code arrives.
        assertFalse(getCode.isClickable());
        // The six-digit code shows up as a toast, and the test takes it as the code to type.
        waitFor("code toast", () -> lastToast() != null && lastToast().matches("\\d{6}"));
        String code = lastToast();
        // A label from 重发(50) to 重发(59) shows that the countdown has ticked, and the button stays
        // locked meanwhile.
        waitFor("countdown", () -> getCode.getText().toString().matches("重发\\(5\\d\\)"), reg);
        assertFalse(getCode.isClickable());

        // the next step stays disabled until phone, code and password are all filled
        View next = reg.findViewById(R.id.act_register1_next_step);
        type(reg, R.id.act_register1_password, "12345");
        // Phone and password are filled but the code is empty, so next stays disabled.
        assertFalse(next.isEnabled());
        type(reg, R.id.act_register1_verify_code, code);
        tap(next);
        // Five characters is below the 6 to 22 range, so the app refuses the password before
        // sending anything.
        assertEquals("请填写6至22位的密码", lastToast());
        String password = "abcdefghij1234567890xy"; // 22 characters, the longest the code takes
        type(reg, R.id.act_register1_password, password);
        type(reg, R.id.act_register1_phone, "1390013900");
        tap(next);
        // With the password now valid, the next local check rejects a ten-digit phone.
        assertEquals("请填写正确的手机号码", lastToast());
        type(reg, R.id.act_register1_phone, phone);
        // Picks a six-digit code that is certain to differ from the real one.
        type(reg, R.id.act_register1_verify_code, code.equals("000000") ? "000001" : "000000");
        tap(next);
        // A wrong code is refused by the server, so the test waits for the toast instead of
        // asserting right away.
        waitFor("wrong code refused", () -> "验证码错误".equals(lastToast()), reg);
        type(reg, R.id.act_register1_verify_code, code);
        tap(next);
        waitFor("registered", () -> "注册成功".equals(lastToast()), reg);
        // A successful registration closes the register screen and returns to login.
        assertTrue(reg.isFinishing());

        // log in with it: empty fields, then a wrong password, are refused
        login = openNext(LoginActivity.class);
        // On the fresh login screen the button is disabled with both fields empty, yet the
        // keyboard's done action still runs the empty-field check.
        View loginBtn = login.findViewById(R.id.act_login_login_btn);
        assertFalse(loginBtn.isEnabled());
        ((EditText) login.findViewById(R.id.act_login_password)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("账号或密码不能为空", lastToast());
        type(login, R.id.act_login_username, phone);
        type(login, R.id.act_login_password, "abc123");
        tap(loginBtn);
        waitFor("wrong password refused", () -> "密码错误".equals(lastToast()), login);
        // A refused login leaves the app unauthenticated and the login screen open.
        assertFalse(AuthManager.getInstance(app).isAuth());
        assertFalse(login.isFinishing());
        type(login, R.id.act_login_password, password);
        tap(loginBtn);
        // login was reassigned above, so the lambda needs an effectively final copy.
        final LoginActivity l = login;
        waitFor("logged in", () -> "登录成功".equals(lastToast()), l);
        assertTrue(login.isFinishing());
        // The session now holds the phone that logged in.
        assertEquals(phone, AuthManager.getInstance(app).getUserBase().getPHONE());

        // the 60 s countdown ends: the button may be tapped again
        waitLong("countdown end", () -> "重发".equals(getCode.getText().toString()), 70000);
        // waitLong allows up to 70 s for the 60 s countdown to return the label to 重发, and then
        // the button is clickable again.
        assertTrue(getCode.isClickable());
    }

    @Test
    public void codeRequestFailingOffersResendAtOnce() {
        Register1Activity reg = open(Register1Activity.class, null);
        TextView getCode = reg.findViewById(R.id.act_register1_get_code);
        type(reg, R.id.act_register1_phone, "13900139000");
        server.stop();
        tap(getCode);
        waitFor("error", () -> lastToast() != null && lastToast().startsWith("当前网络不可用"), reg);
        waitFor("resend", () -> "重发".equals(getCode.getText().toString()), reg);
        assertTrue(getCode.isClickable());
    }

    @Test
    public void changePasswordCodeFailingOffersResendWhenATickWasQueued() throws Exception {
        // Same failure on the change-password screen. Here the main thread is kept busy so that a
        // countdown tick is queued behind the failure, yet the label must still end at 重发 with the
        // button clickable.
        ChangePasswordActivity change = open(ChangePasswordActivity.class, null);
        TextView getCode = change.findViewById(R.id.act_change_password_get_code);
        type(change, R.id.act_change_password_phone, PHONE);
        server.stop();
        // Clicked directly rather than through tap, which would also idle for 300 ms before the
        // sleep.
        getCode.performClick();
        Thread.sleep(1500); // a busy main thread: the next countdown tick is queued behind the failure
        waitFor("error", () -> lastToast() != null && lastToast().startsWith("当前网络不可用"), change);
        assertEquals("重发", getCode.getText().toString());
        assertTrue(getCode.isClickable());
    }

    @Test
    public void resetPasswordLogOutAndLogInWithNewOne() throws Exception {
        login();
        MainTabActivity main = open(MainTabActivity.class, null);
        // Opening the main tab while signed in shows a dialog, and the test waits until it closes
        // before navigating.
        waitFor("auto login", () -> !ShadowDialog.getLatestDialog().isShowing(), main);
        main.findViewById(R.id.act_main_my).performClick();
        tap(main, R.id.fragment_my_setting);
        SettingActivity setting = openNext(SettingActivity.class);
        tap(setting, R.id.act_setting_change_password);
        ChangePasswordActivity change = openNext(ChangePasswordActivity.class);
        assertTrue(screen(change).contains("修改密码"));
        // The change screen comes pre-filled with the signed-in phone.
        assertEquals(PHONE, ((EditText) change.findViewById(R.id.act_change_password_phone)).getText().toString());
        TextView getCode = change.findViewById(R.id.act_change_password_get_code);
        tap(getCode);
        assertFalse(getCode.isClickable());
        // The code is read from the server's store rather than from a toast.
        waitFor("code sent", () -> codeOf(PHONE) != null, change);
        String code = codeOf(PHONE);

        View enter = change.findViewById(R.id.act_change_password_enter);
        assertFalse(enter.isEnabled());
        type(change, R.id.act_change_password_verify_code, code);
        type(change, R.id.act_change_password_password, "654");
        tap(enter);
        // Same order as at registration: the password length is checked first, then the phone
        // format.
        assertEquals("请填写6至22位的新密码", lastToast());
        type(change, R.id.act_change_password_phone, "138001380");
        type(change, R.id.act_change_password_password, "654321");
        tap(enter);
        assertEquals("请填写正确的手机号码", lastToast());
        type(change, R.id.act_change_password_phone, PHONE);
        tap(enter);
        waitFor("changed", () -> "修改成功".equals(lastToast()), change);
        assertTrue(change.isFinishing());

        // log out from settings
        tap(setting, R.id.act_setting_exit_login);
        // The logout confirmation is the latest dialog. Tapping its 退出登录 button signs out and
        // hides the exit entry.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("是否确定退出登录？"));
        tap(find(confirm.getWindow().getDecorView(), "退出登录"));
        assertEquals("已退出登录", lastToast());
        assertEquals(View.GONE, setting.findViewById(R.id.act_setting_exit_login).getVisibility());
        assertFalse(AuthManager.getInstance(app).isAuth());
        // After switching to the course tab and back to My, the page offers 点击登录.
        main.findViewById(R.id.act_main_course).performClick();
        main.findViewById(R.id.act_main_my).performClick();
        assertTrue(screen(main).contains("点击登录"));

        // the old password is refused, the new one logs in (the account stays filled in)
        tap(main, R.id.fragment_my_edit);
        LoginActivity login = openNext(LoginActivity.class);
        // Logging out keeps the stored phone and the old password, so both fields come back
        // filled.
        assertEquals(PHONE, ((EditText) login.findViewById(R.id.act_login_username)).getText().toString());
        assertEquals(PASSWORD, ((EditText) login.findViewById(R.id.act_login_password)).getText().toString());
        tap(login, R.id.act_login_password_clear); // wipes the stored password too
        assertEquals("", ((EditText) login.findViewById(R.id.act_login_password)).getText().toString());
        assertEquals("", AuthManager.getInstance(app).getAccountPassword());
        type(login, R.id.act_login_password, PASSWORD);
        tap(login, R.id.act_login_login_btn);
        // The server now refuses the old password.
        waitFor("old password refused", () -> "密码错误".equals(lastToast()), login);
        type(login, R.id.act_login_password, "654321");
        tap(login, R.id.act_login_login_btn);
        waitFor("logged in", () -> "登录成功".equals(lastToast()), login);
        assertTrue(AuthManager.getInstance(app).isAuth());
    }

    @Test
    public void loginElsewhereOpensConflictScreenOnNextCall() throws Exception {
        // A second login of the same account, sent straight to the server's toLogin, ends this
        // session. The next request that needs the login, saving the profile, signs the app out
        // and opens the conflict screen.
        login();
        MainTabActivity main = open(MainTabActivity.class, null);
        waitFor("auto login", () -> !ShadowDialog.getLatestDialog().isShowing(), main);
        main.findViewById(R.id.act_main_my).performClick();
        tap(main, R.id.fragment_my_edit);
        MyActivity my = openNext(MyActivity.class);
        // the same account logs in on another device
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server.url()
                + "toLogin?ClientType=APP&KEYDATA=qq100000001fh" + PHONE + ",fh," + PASSWORD + "QQ100000002fh").openConnection();
        // The server accepts the second login with code 200 in its JSON answer.
        assertTrue(new String(readAll(c.getInputStream()), "UTF-8").contains("\"code\":200"));
        // the next call that needs the login: saving the profile
        View btn = ((TitleNormal) my.findViewById(R.id.title)).getTvBtn();
        tap(btn);
        tap(btn);
        // The sign-out happens only after the server rejects the save, so the test waits for it.
        waitFor("signed out", () -> !AuthManager.getInstance(app).isAuth(), my);
        LoginConflictActivity conflict = openNext(LoginConflictActivity.class);
        assertTrue(screen(conflict).contains("您的登录已经失效，请重新登录！谢谢。"));
        // Confirming on the conflict screen leads to the login screen.
        tap(conflict, R.id.act_hint_enter);
        openNext(LoginActivity.class);
    }

    //===== helpers

    private static byte[] readAll(java.io.InputStream in) throws java.io.IOException {
        // Reads the stream to its end in 4 KB chunks, then closes it; read returns -1 at the end,
        // which stops the loop.
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
        in.close();
        return out.toByteArray();
    }

    /** The code the server sent to the phone (its SMS). */
    @SuppressWarnings("unchecked")
    private String codeOf(String phone) throws Exception {
        // Reads the server's private codes map by reflection while holding the server's monitor,
        // as Billing and Marking do for its state. Map.get returns null until a code for that
        // phone exists, which the wait at the code-sent step relies on.
        java.lang.reflect.Field f = server.getClass().getDeclaredField("codes");
        f.setAccessible(true);
        synchronized (server) {
            return ((java.util.Map<String, String>) f.get(server)).get(phone);
        }
    }

    private void waitLong(String what, Callable<Boolean> condition, long ms) {
        // Retries waitFor after each AssertionError until ms have passed, so one wait can outlast
        // a single waitFor. The last error is rethrown once the deadline is reached.
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            try {
                waitFor(what, condition);
                return;
            } catch (AssertionError e) {
                if (System.currentTimeMillis() >= end) throw e;
            }
        }
        // Reached only if the loop never ran, as with ms of 0 or less.
        fail("timed out waiting for " + what);
    }

    /** Types into the field; it must take the whole text. */
    private void type(Activity a, int id, String text) {
        EditText field = a.findViewById(id);
        field.setText(text);
        // Fails when an input filter or length limit cuts the text, so the 22-character password
        // must fit whole.
        assertEquals(text, field.getText().toString());
    }

    private void tap(Activity a, int id) {
        tap(a.findViewById(id));
    }

    private void tap(View v) {
        // A disabled view fails here instead of silently ignoring the click.
        assertTrue("enabled: " + v, v.isEnabled());
        v.performClick();
        // The pause after each click gives the work the click queued a chance to run before the
        // next assertion.
        idleFor(300);
    }
}
