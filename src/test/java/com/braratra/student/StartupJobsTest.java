/*
 * Robolectric tests of app start and the bottom tabs against the test server: the splash screen
 * handing over to the main screen, the tab that needs a login, the stored account logging in again
 * at start, refused storage permissions, and a recreated main screen. The stored-account test
 * holds the server's monitor while it inspects the wait dialog, so the login replies come only
 * after that block ends. back() sends a bare key-down through dispatchKeyEvent, so the main
 * screen's own key handling sees it.
 */
package com.braratra.student;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;

import com.braratra.student.ui.activity.SplashActivity;
import com.braratra.student.ui.activity.main.MainTabActivity;
import com.braratra.student.ui.activity.user.LoginActivity;
import com.braratra.student.ui.dialog.WaitDialog;
import com.braratra.student.utils.auth.AuthManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Jobs A1, A2, B2: launch, the tabs, automatic login at start. */
public class StartupJobsTest extends JobTestBase {

    @Test
    public void launchShowsCoursesAndBackTwiceExits() {
        SplashActivity splash = open(SplashActivity.class, null);
        // Back on the splash screen is ignored: it neither finishes it nor starts anything.
        splash.onBackPressed();
        assertFalse(splash.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
        // After 500 ms the splash starts the main screen and finishes itself.
        idleFor(500);
        final MainTabActivity main = openNext(MainTabActivity.class);
        assertTrue(splash.isFinishing());
        waitFor("course cards", () -> screen(main).contains("主讲：王明"), main);
        List<String> shown = texts(main.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("全部", "数学", "语文", "英语", "物理",
                "初二数学暑期提高班", "￥199", "共 4 讲")));
        // The course tab is the one selected at start.
        assertTrue(main.findViewById(R.id.act_main_course).isSelected());

        // The first back only shows the exit hint; the second one finishes the main screen.
        back(main);
        assertEquals("再按一次退出程序", lastToast());
        assertFalse(main.isFinishing());
        back(main);
        assertTrue(main.isFinishing());
    }

    @Test
    public void studyTabAsksForLoginOtherTabsShowTheirPages() {
        final MainTabActivity main = open(MainTabActivity.class, null);
        View study = main.findViewById(R.id.act_main_study);
        // Without a login the study tab starts the login screen, stays unselected and does not
        // show its timetable.
        study.performClick();
        openNext(LoginActivity.class);
        assertFalse(study.isSelected());
        assertFalse(screen(main).contains("课程表"));

        main.findViewById(R.id.act_main_chair).performClick();
        waitFor("lectures", () -> screen(main).contains("主讲人：王明"), main);
        assertTrue(screen(main).contains("中考数学备考讲座"));
        assertTrue(main.findViewById(R.id.act_main_chair).isSelected());
        main.findViewById(R.id.act_main_knowledge).performClick();
        waitFor("knowledge", () -> screen(main).contains("敬请期待"), main);
        main.findViewById(R.id.act_main_my).performClick();
        waitFor("my", () -> screen(main).contains("点击登录"), main);
        assertTrue(screen(main).contains("我的订单"));

        login();
        // After login() the same click shows the study page and starts nothing.
        study.performClick();
        waitFor("study", () -> screen(main).contains("课程表"), main);
        assertTrue(study.isSelected());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void storedAccountLogsInAtStart() {
        login();
        String oldToken = AuthManager.getInstance(app).getUserBase().getTOKEN();
        final MainTabActivity main;
        final Dialog wait;
        synchronized (server) { // the server holds its answers while the dialog is looked at
            main = open(MainTabActivity.class, null);
            wait = ShadowDialog.getLatestDialog();
            assertTrue(wait instanceof WaitDialog);
            assertTrue(wait.isShowing());
            assertFalse(shadowOf(wait).isCancelable());
            assertTrue(texts(wait.getWindow().getDecorView()).contains("请稍后"));
            // Clicks made while the login runs must not select the tab.
            main.findViewById(R.id.act_main_study).performClick(); // ignored while the login runs
            assertFalse(main.findViewById(R.id.act_main_study).isSelected());
        }
        waitFor("auto login", () -> !wait.isShowing(), main);
        String token = AuthManager.getInstance(app).getUserBase().getTOKEN();
        assertNotNull(token);
        // A new token shows the start-up login really ran instead of reusing the stored one.
        assertNotEquals(oldToken, token);
        main.findViewById(R.id.act_main_my).performClick();
        waitFor("name", () -> screen(main).contains("张小明"), main);
        main.findViewById(R.id.act_main_study).performClick();
        waitFor("study", () -> screen(main).contains("课程表"), main);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void refusedStoragePermissionIsToldOnceAndTheMainScreenStillStarts() {
        // Both storage permissions refused: exactly one toast is shown and the course list still
        // loads.
        shadowOf(app).denyPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        final MainTabActivity main = open(MainTabActivity.class, null);
        assertEquals("被禁止权限后无法正常使用软件", lastToast());
        assertEquals(1, org.robolectric.shadows.ShadowToast.shownToastCount());
        waitFor("course cards", () -> screen(main).contains("主讲：王明"), main);
    }

    @Test
    public void recreatedMainScreenShowsOneTabPage() {
        org.robolectric.android.controller.ActivityController<MainTabActivity> c =
                org.robolectric.Robolectric.buildActivity(MainTabActivity.class).setup();
        waitFor("course cards", () -> screen(c.get()).contains("主讲：王明"), c.get());
        // recreate() replaces the activity, so c.get() afterwards returns the new instance.
        c.recreate();
        final MainTabActivity main = c.get();
        waitFor("course cards again", () -> screen(main).contains("主讲：王明"), main);
        android.view.ViewGroup tabs = main.findViewById(R.id.act_main_tab_frameLayout);
        int shown = 0;
        // Counts the visible children of the tab frame; after recreation exactly one page may be
        // visible.
        for (int i = 0; i < tabs.getChildCount(); i++) if (tabs.getChildAt(i).getVisibility() == View.VISIBLE) shown++;
        assertEquals(3, tabs.getChildCount()); // my, study and course, added once
        assertEquals(1, shown);
        main.findViewById(R.id.act_main_my).performClick();
        // Switching to My must replace the course page, not show both.
        waitFor("my", () -> screen(main).contains("点击登录") && !screen(main).contains("主讲：王明"), main);
    }

    private static void back(MainTabActivity main) {
        // Only a key-down is dispatched, and that alone must trigger the back handling.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }
}
