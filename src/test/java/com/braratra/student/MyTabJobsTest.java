/*
 * Robolectric tests that drive the My tab of the main screen against the test server: the ability
 * report page and its two share routes, the notice list with its unread marks, the about screen,
 * and the settings entries with logout. Tests that reach the tab go through myTab(), which waits
 * for the tab page and the auto-login, then empties the started-activity queue so each later
 * openNext sees only what the test's own clicks start. Tests needing an account call login()
 * before myTab(); the about test does not call it.
 */
package com.braratra.student;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.braratra.student.ui.activity.AboutActivity;
import com.braratra.student.ui.activity.main.MainTabActivity;
import com.braratra.student.ui.activity.user.AbilityCommentActivity;
import com.braratra.student.ui.activity.user.AddressManageActivity;
import com.braratra.student.ui.activity.user.ChangePasswordActivity;
import com.braratra.student.ui.activity.user.LoginActivity;
import com.braratra.student.ui.activity.user.MyNoticeActivity;
import com.braratra.student.ui.activity.user.MyNoticeDetailActivity;
import com.braratra.student.ui.activity.user.SettingActivity;
import com.braratra.student.ui.activity.user.ShareAbilityActivity;
import com.braratra.student.utils.auth.AuthManager;
import com.tencent.bugly.beta.Beta;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs I1-I4: My tab → ability report and its sharing, notices, about, settings. */
public class MyTabJobsTest extends JobTestBase {

    /** The main screen with the My tab shown. */
    private MainTabActivity myTab() {
        // No intent is passed; the My tab is reached by clicking its bottom button.
        MainTabActivity main = open(MainTabActivity.class, null);
        main.findViewById(R.id.act_main_my).performClick();
        // The settings entry's text appearing in the screen text is taken as the sign that the My
        // tab page is showing.
        waitFor("My tab", () -> screen(main).contains("设置"), main);
        // the main screen logs in again with the saved account; let it finish (its wait dialog closes)
        waitFor("auto login", () -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing(), main);
        while (shadowOf(app).getNextStartedActivity() != null) ;
        return main;
    }

    /**
     * Clicks with no idling afterwards; callers follow it with openNext or a toast check.
     */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    /**
     * Requests url over plain HTTP and returns the whole body, writing the status into code[0] so
     * callers can also check error replies.
     */
    private static String get(String url, int[] code) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        code[0] = c.getResponseCode();
        // Status 400 and above is read from the error stream, because getInputStream throws on
        // such codes.
        try (InputStream in = code[0] < 400 ? c.getInputStream() : c.getErrorStream()) {
            // The \A delimiter makes the Scanner return the whole stream as one token; an empty
            // body makes next() throw NoSuchElementException.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    @Test
    public void abilityReportShownFromTheServerAndShared() throws Exception {
        login();
        MainTabActivity main = myTab();
        // The token is read after login so the expected report address can be built from it.
        String token = AuthManager.getInstance(app).getUserBase().getTOKEN();
        click(main, R.id.fragment_my_ability);
        AbilityCommentActivity web = openNext(AbilityCommentActivity.class);
        assertTrue(screen(web), screen(web).contains("能力评价"));
        String url = shadowOf((WebView) web.findViewById(R.id.act_ability_comment_webView)).getLastLoadedUrl();
        // The WebView must have loaded the server's report page with this user's token and
        // ClientType=app in the query.
        assertEquals(server.url() + "abilityevaluation/toWeb?TOKEN=" + token + "&ClientType=app", url);
        int[] code = new int[1];
        String page = get(url, code);
        assertEquals(200, code[0]);
        assertTrue(page, page.contains("张小明的能力评价"));
        get(server.url() + "abilityevaluation/toWeb?TOKEN=bad&ClientType=app", code);
        // A made-up token gets 401, which shows the 200 above depended on the real token.
        assertEquals(401, code[0]);

        click(web, R.id.act_ability_comment_share);
        ShareAbilityActivity share = openNext(ShareAbilityActivity.class);
        // WeChat sharing first toasts the platform name, then later toasts the result, so the
        // success check has to wait for the second toast.
        click(share, R.id.act_share_ability_select_wechat);
        assertEquals("正在打开分享平台微信", lastToast());
        waitFor("share result", () -> "分享成功".equals(lastToast()));
        // The share screen is opened again for the second route; the copied link must equal the
        // exact URL the WebView loaded.
        click(web, R.id.act_ability_comment_share);
        share = openNext(ShareAbilityActivity.class);
        click(share, R.id.act_share_ability_select_copy_link);
        assertEquals("已复制到剪贴板", lastToast());
        ClipboardManager cm = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(url, cm.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void abilityReportStaysShownWhenAnImageOfItFails() {
        login();
        // Builds the same report address the My tab flow produces and passes it in the "url"
        // extra, so the report opens without the My tab.
        String url = server.url() + "abilityevaluation/toWeb?TOKEN=" + AuthManager.getInstance(app).getUserBase().getTOKEN() + "&ClientType=app";
        AbilityCommentActivity web = open(AbilityCommentActivity.class,
                new android.content.Intent(app, AbilityCommentActivity.class).putExtra("url", url));
        WebView view = web.findViewById(R.id.act_ability_comment_webView);
        // loadlayout is the loading/error overlay whose visibility the two checks below read.
        View status = web.findViewById(R.id.loadlayout);
        // the WebView reports the page loaded, then one image of it failing
        shadowOf(view).getWebChromeClient().onProgressChanged(view, 100);
        // The failing request is an image under files/, passed with false where the page request
        // below passes true; the overlay must stay hidden.
        shadowOf(view).getWebViewClient().onReceivedError(view, webRequest(server.url() + "files/none.png", false), error());
        // Lets 100 ms of app time pass so work posted by the callbacks runs before the visibility
        // is read.
        idleFor(100);
        assertEquals(View.GONE, status.getVisibility());
        // the page itself failing shows the error
        shadowOf(view).getWebViewClient().onReceivedError(view, webRequest(url, true), error());
        idleFor(100);
        assertEquals(View.VISIBLE, status.getVisibility());
    }

    /**
     * One fixed error for both onReceivedError calls, so only the request decides which case the
     * activity sees.
     */
    private static android.webkit.WebResourceError error() {
        return new android.webkit.WebResourceError() {
            @Override public int getErrorCode() { return android.webkit.WebViewClient.ERROR_HOST_LOOKUP; }
            @Override public CharSequence getDescription() { return "net::ERR_NAME_NOT_RESOLVED"; }
        };
    }

    @Test
    public void noticesListUnreadAndOpenedOneIsRead() {
        login();
        MainTabActivity main = myTab();
        click(main, R.id.fragment_my_notice);
        MyNoticeActivity list = openNext(MyNoticeActivity.class);
        RecyclerView rv = list.findViewById(R.id.act_trolley_list__recyclerview);
        // Waits until row 1 has a view holder, meaning at least two notices are bound.
        waitFor("notices", () -> rv.findViewHolderForAdapterPosition(1) != null, list);
        View first = rv.findViewHolderForAdapterPosition(0).itemView, second = rv.findViewHolderForAdapterPosition(1).itemView;
        assertTrue(texts(first).contains("欢迎加入"));
        assertTrue(texts(second).contains("暑期课程上新"));
        // view_notice_item_read is visible on both rows at first, since neither notice has been
        // opened yet.
        assertEquals(View.VISIBLE, first.findViewById(R.id.view_notice_item_read).getVisibility());
        assertEquals(View.VISIBLE, second.findViewById(R.id.view_notice_item_read).getVisibility());

        first.performClick();
        MyNoticeDetailActivity detail = openNext(MyNoticeDetailActivity.class);
        // The detail body arrives from the server, so the test waits for it before checking the
        // title.
        waitFor("notice detail", () -> screen(detail).contains("欢迎来到在线课堂，祝你学习进步！"), detail);
        assertTrue(screen(detail).contains("欢迎加入"));

        // Reopening the list from the main screen reloads it: only the first notice, the one
        // opened, loses its unread mark, and the second keeps it.
        click(main, R.id.fragment_my_notice);
        MyNoticeActivity again = openNext(MyNoticeActivity.class);
        RecyclerView rv2 = again.findViewById(R.id.act_trolley_list__recyclerview);
        waitFor("notices again", () -> rv2.findViewHolderForAdapterPosition(1) != null, again);
        assertEquals(View.GONE, rv2.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.view_notice_item_read).getVisibility());
        assertEquals(View.VISIBLE, rv2.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.view_notice_item_read).getVisibility());
    }

    @Test
    public void aboutShowsTheVersionAndChecksThroughBugly() {
        // No login here; the version text and the update check need no account.
        MainTabActivity main = myTab();
        click(main, R.id.fragment_my_about);
        AboutActivity about = openNext(AboutActivity.class);
        assertTrue(screen(about), screen(about).contains("学知味 1.0"));
        // Bugly's server can't be reached: the check finds no upgrade and opens nothing
        assertNull(Beta.getUpgradeInfo());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void settingsEntriesOpenWhatTheyName() {
        login();
        MainTabActivity main = myTab();
        click(main, R.id.fragment_my_setting);
        SettingActivity settings = openNext(SettingActivity.class);
        // Both entries are checked while logged in first; each click is expected to start its own
        // screen.
        click(settings, R.id.act_setting_change_password);
        openNext(ChangePasswordActivity.class);
        click(settings, R.id.act_setting_address_manage);
        openNext(AddressManageActivity.class);

        assertEquals(View.VISIBLE, settings.findViewById(R.id.act_setting_exit_login).getVisibility());
        click(settings, R.id.act_setting_exit_login);
        // The logout click shows a confirmation dialog; the test reads its message and taps its
        // confirm button.
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(texts(d.getWindow().getDecorView()).contains("是否确定退出登录？"));
        tap(d.getWindow().getDecorView(), "退出登录");
        assertEquals("已退出登录", lastToast());
        // After confirming, the session is gone and the logout entry is hidden.
        assertFalse(AuthManager.getInstance(app).isAuth());
        assertEquals(View.GONE, settings.findViewById(R.id.act_setting_exit_login).getVisibility());
        // logged out: address management asks for the login first, change password still opens
        click(settings, R.id.act_setting_address_manage);
        openNext(LoginActivity.class);
        click(settings, R.id.act_setting_change_password);
        openNext(ChangePasswordActivity.class);
    }
}
