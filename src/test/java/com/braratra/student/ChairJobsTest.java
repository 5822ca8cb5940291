/*
 * Drives the free-lecture screens end to end under Robolectric against the server object held by
 * the base class. Each test logs in or opens the main tab, clicks real views, then waits for shown
 * text, toasts or the next started intent. The chair tab keeps its filters in static fields, so
 * they are reset to "all" around every test. Session timings are moved by writing the server's
 * lesson fields through reflection. Some steps hold the server's monitor to keep its replies back.
 * The session detail's main button label is read as the state under test: reserve, live or replay.
 */
package com.braratra.student;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.braratra.student.ui.activity.chair.ChairDetailActivity;
import com.braratra.student.ui.activity.chair.MyChairActivity;
import com.braratra.student.ui.activity.chair.MyCollectChairActivity;
import com.braratra.student.ui.activity.chair.ShareChairActivity;
import com.braratra.student.ui.activity.course.CourseDetailActivity;
import com.braratra.student.ui.activity.course.LiveActivity;
import com.braratra.student.ui.activity.course.PlayActivity;
import com.braratra.student.ui.activity.main.MainTabActivity;
import com.braratra.student.ui.activity.main.fragment.ChairFragment;
import com.braratra.student.ui.activity.user.LoginActivity;
import com.braratra.student.view.TitleNormal;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.tencent.qcloud.suixinbo.views.customviews.RadioGroupDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import custom.base.entity.course.CoursePlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Free-lecture jobs: browse and filter, a session's reserve / live / replay / collect / share, my reserved and my collected lectures. */
@Config(qualifiers = "h2000dp")
public class ChairJobsTest extends JobTestBase {

    /** The chair tab keeps its filters in statics. */
    @Before
    @After
    public void resetFilters() {
        // The chained assignment gives all four statics the same value. Running it both before and
        // after each test keeps a filter confirmed in one test from narrowing the lists of the
        // next.
        ChairFragment.subject = ChairFragment.grade = ChairFragment.studyTime = ChairFragment.climate = "all";
    }

    @Test
    public void browseAndFilterLecturesThenOpenOneAfterLogin() throws Exception {
        MainTabActivity main = mainTab();
        main.findViewById(R.id.act_main_chair).performClick();
        // The pager only exists once the chair fragment's view is built, so it is read only after
        // this wait.
        waitFor("chair tab", () -> main.findViewById(R.id.fragment_chair_viewpager) != null, main);
        ViewPager pager = main.findViewById(R.id.fragment_chair_viewpager);
        // The start line is built from date(-5), so the listed lecture is expected five days back,
        // as "yyyy-MM-dd", two spaces, then 19:00.
        waitFor("both lectures", () -> texts(shownList(pager)).containsAll(Arrays.asList("中考数学备考讲座", "英语学习方法分享",
                "主讲人：王明", "开始时间：" + date(-5) + "  19:00")), main);

        // the drawer's slide does not run under Robolectric: its filter list is used where it lies
        View chairTab = main.findViewById(R.id.fragment_chair_drawerlayout);
        // Opening the filter, picking 初三 and confirming must happen in this order; the pick alone
        // does not reload the list.
        chairTab.findViewById(R.id.fragment_chair_filter).performClick();
        tap(chairTab.findViewById(R.id.view_course_list_filter_recyclerview), "初三");
        chairTab.findViewById(R.id.view_course_list_filter_enter).performClick();
        waitFor("grade 初三 only", () -> texts(shownList(pager)).contains("中考数学备考讲座") && !texts(shownList(pager)).contains("英语学习方法分享"), main);
        // The static holds the option's value "g9", not its label.
        assertEquals("g9", ChairFragment.grade);

        // While logged out, a row tap leads to LoginActivity instead of the lecture. After login()
        // the same row is tapped again.
        row(shownList(pager), 0).performClick();
        openNext(LoginActivity.class);
        login();
        row(shownList(pager), 0).performClick();
        Intent next = shadowOf(app).peekNextStartedActivity();
        // peekNextStartedActivity leaves the intent queued, so openNext can still launch it. A
        // series is opened as CourseDetailActivity with type 2.
        assertEquals(2, next.getIntExtra("type", 0));
        CourseDetailActivity series = openNext(CourseDetailActivity.class);
        // a live session two days ahead opens its detail screen too, not the live room
        row((RecyclerView) series.findViewById(R.id.fragment_course_detail_course_recyclerview), 2).performClick();
        next = shadowOf(app).peekNextStartedActivity();
        // Row 2 of series 201 is session 20103. Both IDs travel as string extras.
        assertEquals("20103", next.getStringExtra("chairID"));
        assertEquals("201", next.getStringExtra("chairSeriesID"));
        ChairDetailActivity session = openNext(ChairDetailActivity.class);
        waitFor("session", () -> screen(session).contains("考前心态调整"), session);
    }

    @Test
    public void sessionShowsItsDataAndIsReservedAndCancelled() throws Exception {
        login();
        ChairDetailActivity d = chair("20103");
        TextView btn = d.findViewById(R.id.view_chair_detail_reserve);
        // The label starts as "立即预约" because this session is not yet reserved.
        waitFor("detail", () -> "立即预约".equals(btn.getText().toString()), d);
        // The start and end lines both use date(2), which places session 20103 two days ahead,
        // from 19:00 to 20:00.
        assertTrue(screen(d), texts(d.getWindow().getDecorView()).containsAll(Arrays.asList("考前心态调整", "主讲人：王明",
                date(2) + "-19:00", date(2) + "-20:00")));
        // Each click flips the label and shows its own toast: the first reserves, the second
        // cancels.
        btn.performClick();
        waitFor("reserved", () -> "取消预约".equals(btn.getText().toString()), d);
        assertEquals("预约成功", lastToast());
        btn.performClick();
        waitFor("cancelled", () -> "立即预约".equals(btn.getText().toString()), d);
        assertEquals("取消成功", lastToast());
    }

    @Test
    public void liveOpensFromHalfAnHourBeforeStartUntilEndThenReplay() throws Exception {
        login();
        // Session 20102 is seeded to be running at test start, so its button already reads "进入直播".
        assertEquals("进入直播", button("20102"));
        chair("20102").findViewById(R.id.view_chair_detail_reserve).performClick();
        // Entering the live room first asks for a choice in a RadioGroupDialog. The test picks the
        // view with ID 1.
        waitFor("quality choice", () -> ShadowDialog.getLatestDialog() instanceof RadioGroupDialog);
        ((RadioButton) ShadowDialog.getLatestDialog().findViewById(1)).performClick();
        LiveActivity live = openNext(LiveActivity.class);
        assertTrue(screen(live), texts(live.getWindow().getDecorView()).containsAll(Arrays.asList("房间号：990101", "主讲：压轴题解题思路")));

        // The live label appears from 30 minutes before the start. At 28 minutes ahead it shows
        // "进入直播". At 32 minutes it is back to "立即预约". Each button() call opens a fresh detail, so
        // the new times are fetched again.
        lessonTimes("20103", 28, 60);
        assertEquals("进入直播", button("20103"));
        lessonTimes("20103", 32, 60);
        assertEquals("立即预约", button("20103"));
        assertEquals("查看回放", button("20101"));
        // A start 70 minutes ago with a 60-minute length ends 10 minutes ago, so 20102 turns into
        // a replay.
        lessonTimes("20102", -70, 60);
        assertEquals("查看回放", button("20102"));
        ChairDetailActivity ended = chair("20102");
        ended.findViewById(R.id.view_chair_detail_reserve).performClick();
        Intent play = shadowOf(app).peekNextStartedActivity();
        // The replay launches play mode 2 with a CoursePlay list. The first URL points at the
        // server's media file named after the session.
        assertEquals(2, play.getIntExtra("mode", 0));
        assertEquals(server.url() + "files/media/20102.mp4", ((List<CoursePlay>) play.getSerializableExtra("list")).get(0).getUrl());
        openNext(PlayActivity.class);
    }

    @Test
    public void reservedLecturesListedAndCancelledByLongPress() throws Exception {
        login();
        ChairDetailActivity d = chair("20103");
        TextView btn = d.findViewById(R.id.view_chair_detail_reserve);
        waitFor("detail", () -> "立即预约".equals(btn.getText().toString()), d);
        // Reserving first gives the reserved list the one row that the rest of the test uses.
        btn.performClick();
        waitFor("reserved", () -> "取消预约".equals(btn.getText().toString()), d);

        MainTabActivity main = mainTab();
        main.findViewById(R.id.act_main_chair).performClick();
        waitFor("chair tab", () -> main.findViewById(R.id.fragment_chair_drawerlayout) != null, main);
        // The text button of the chair tab's title bar is what leads to the reserved list.
        first(main.findViewById(R.id.fragment_chair_drawerlayout), TitleNormal.class).getTvBtn().performClick();
        idleFor(300);
        MyChairActivity mine = openNext(MyChairActivity.class);
        RecyclerView list = mine.findViewById(R.id.act_my_chair__recyclerview);
        waitFor("reserved lecture", () -> texts(list).containsAll(Arrays.asList("中考数学备考讲座", "开始时间：" + date(2) + "  19:00")), mine);
        row(list, 0).performClick();
        // getNextStartedActivity removes the intent from the queue, unlike peek, so the detail is
        // not launched here.
        assertEquals("20103", shadowOf(app).getNextStartedActivity().getStringExtra("chairID"));
        // A long press asks for confirmation. "确定" then cancels the reservation, and the list must
        // drop to zero items.
        row(list, 0).performLongClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(texts(ask.getWindow().getDecorView()).contains("是否取消预约本讲座？"));
        tap(ask.getWindow().getDecorView(), "确定");
        waitFor("list emptied", () -> "取消成功".equals(lastToast()) && list.getAdapter().getItemCount() == 0, mine);
    }

    @Test
    public void collectedLecturesListedOpenedAndUncollected() throws Exception {
        login();
        ChairDetailActivity d = chair("20103");
        waitFor("detail", () -> screen(d).contains("立即预约"), d);
        View collect = d.findViewById(R.id.act_chair_detail_collect);
        collect.performClick();
        // The collect view is disabled while its request runs, so being enabled again marks that
        // the reply has arrived.
        waitFor("collected", () -> collect.isEnabled(), d);

        MainTabActivity main = mainTab();
        main.findViewById(R.id.fragment_my_collect_chair).performClick();
        MyCollectChairActivity mine = openNext(MyCollectChairActivity.class);
        RecyclerView list = mine.findViewById(R.id.act_my_chair__recyclerview);
        waitFor("collected lecture", () -> texts(list).containsAll(Arrays.asList("中考数学备考讲座", "主讲人：王明")), mine);
        // Only the collected lecture is listed, not the other seeded one.
        assertFalse(texts(list).contains("英语学习方法分享"));
        row(list, 0).performClick();
        Intent next = shadowOf(app).peekNextStartedActivity();
        assertEquals("201", next.getStringExtra("chairSeriesID"));
        ChairDetailActivity again = openNext(ChairDetailActivity.class);
        // The detail shows "中考数学命题趋势", which comes from series 201 as sent in the extra.
        waitFor("session", () -> screen(again).contains("中考数学命题趋势"), again);
        // The list activity is still alive after the detail opened, so its row can be long-pressed
        // to uncollect.
        row(list, 0).performLongClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(texts(ask.getWindow().getDecorView()).contains("是否取消收藏本讲座？"));
        tap(ask.getWindow().getDecorView(), "确定");
        waitFor("list emptied", () -> "取消成功".equals(lastToast()) && list.getAdapter().getItemCount() == 0, mine);
    }

    @Test
    public void collectTappedAgainWhileItsStatusLoadsStaysUsable() throws Exception {
        login();
        ChairDetailActivity d;
        ImageView collect;
        Drawable inflated;
        // Holding the server's lock while opening keeps the status reply back, so the drawable
        // read here is still the layout's.
        synchronized (server) {
            // the status fetched on resume is in before the tap: its icon replaces the layout's
            d = open(ChairDetailActivity.class, new Intent(app, ChairDetailActivity.class).putExtra("chairID", "20103").putExtra("chairSeriesID", "201"));
            collect = d.findViewById(R.id.act_chair_detail_collect);
            inflated = collect.getDrawable();
        }
        // A different drawable object means the status reply has been applied.
        waitFor("status", () -> collect.getDrawable() != inflated, d);
        // The user's collects map on the server is read directly to see when the add has been
        // stored.
        Map<?, ?> collects = (Map<?, ?>) userState("collects");
        collect.performClick();
        // Polls every 20 ms for at most 15 seconds. Each read of the map takes the server's lock.
        for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end; Thread.sleep(20))
            synchronized (server) {
                if (!collects.isEmpty()) break;
            }
        synchronized (server) {
            // the server answers nothing while this block runs: the status fetch that follows the add waits
            waitFor("collected", () -> collect.isEnabled(), d);
            collect.performClick();
            // With the status fetch pending, the second tap sends nothing, and the button must not
            // stay disabled.
            assertTrue("a tap that sends nothing leaves the button usable", collect.isEnabled());
        }
    }

    @Test
    public void shareSessionCopiesLinkAndSharesToWechat() throws Exception {
        login();
        ChairDetailActivity d = chair("20103");
        waitFor("detail", () -> screen(d).contains("立即预约"), d);
        d.findViewById(R.id.act_chair_detail_share).performClick();
        Intent next = shadowOf(app).peekNextStartedActivity();
        // The shared image link is built from the server URL and series 201's image path.
        String link = server.url() + "uploadFiles/uploadImgs/chair_201_1.png";
        assertEquals(link, next.getStringExtra("imgUrl"));
        ShareChairActivity share = openNext(ShareChairActivity.class);
        // Copy link must both toast and put exactly the image link into the primary clip.
        share.findViewById(R.id.act_share_tiger_select_copy_link).performClick();
        assertEquals("已复制到剪贴板", lastToast());
        assertEquals(link, ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString());
        // The second share screen is opened from the same intent that launched the first.
        ShareChairActivity share2 = open(ShareChairActivity.class, next);
        share2.findViewById(R.id.act_share_tiger_select_wechat).performClick();
        assertEquals("正在打开分享平台微信", lastToast());
        // The success toast follows the "opening" toast later, so it is waited for, not asserted
        // at once.
        waitFor("shared", () -> "分享成功".equals(lastToast()));
    }

    //===== helpers

    private MainTabActivity mainTab() {
        // A null intent opens the main tab as the launcher would.
        MainTabActivity main = open(MainTabActivity.class, null);
        // The start-up login dialog must be dismissed before the tab views are clicked.
        waitFor("start-up login", () -> !ShadowDialog.getLatestDialog().isShowing(), main);
        return main;
    }

    /** A session's detail once it has loaded (its button shows). */
    private ChairDetailActivity chair(String session) {
        // The series ID is the first three characters of the session ID, for example "20103" gives
        // "201". An ID shorter than three characters makes substring throw.
        ChairDetailActivity d = open(ChairDetailActivity.class, new Intent(app, ChairDetailActivity.class).putExtra("chairID", session).putExtra("chairSeriesID", session.substring(0, 3)));
        // The button stays hidden until the detail has loaded, so visibility marks the end of
        // loading.
        waitFor("detail " + session, () -> d.findViewById(R.id.view_chair_detail_reserve).getVisibility() == View.VISIBLE, d);
        return d;
    }

    private String button(String session) {
        // A fresh detail is opened on every call, so the label reflects the server's current
        // timings.
        return ((TextView) chair(session).findViewById(R.id.view_chair_detail_reserve)).getText().toString();
    }

    private RecyclerView shownList(ViewPager pager) {
        // Both the adapter and the current page's fragment view can be missing right after a tab
        // switch or a filter reload.
        waitFor("lecture pages", () -> pager.getAdapter() != null
                && ((FragmentPagerItemAdapter) pager.getAdapter()).getPage(pager.getCurrentItem()).getView() != null);
        // The list comes from whichever page the pager currently shows.
        View page = ((FragmentPagerItemAdapter) pager.getAdapter()).getPage(pager.getCurrentItem()).getView();
        return page.findViewById(R.id.fragment_chair_list__recyclerview);
    }

    private static String date(int dayOffset) {
        Calendar c = Calendar.getInstance();
        // Calendar.add rolls over month and year ends. For example, January 30 plus 2 days gives
        // February 1, in the default time zone.
        c.add(Calendar.DAY_OF_MONTH, dayOffset);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(c.getTime());
    }

    /** Moves a session of the backend replacement (no HTTP path does) to start the given minutes from now. */
    private void lessonTimes(String lessonId, long startInMinutes, long minutes) throws Exception {
        // The server's lessons map is keyed by session ID. An unknown ID gives null and fails on
        // the next line.
        Field f = server.getClass().getDeclaredField("lessons");
        f.setAccessible(true);
        Object lesson = ((Map<?, ?>) f.get(server)).get(lessonId);
        Field st = lesson.getClass().getDeclaredField("start"), en = lesson.getClass().getDeclaredField("end");
        st.setAccessible(true);
        en.setAccessible(true);
        // Start and end are epoch milliseconds. For example, startInMinutes -70 and minutes 60 put
        // the end 10 minutes before now.
        long start = System.currentTimeMillis() + startInMinutes * 60000;
        // Both fields are written under the server's monitor, the same one the tests hold to keep
        // its replies back.
        synchronized (server) {
            st.setLong(lesson, start);
            en.setLong(lesson, start + minutes * 60000);
        }
    }
}
