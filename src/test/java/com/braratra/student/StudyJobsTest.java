/*
 * Drives the Study tab end to end under Robolectric against the test server. Most tests log in
 * first, buy courses through the app's own order API with own(), and then open screens, click
 * views and wait for the server's data to appear. The Study tab is reached through studyTab(), and
 * a course's lesson rows through detail() and lessonRow(). The calendar helpers cell() and
 * marker() find a day's cell from the month and year titles, so they always read whichever month
 * is on screen. Photo picking reads the Media provider, whose static file list the homework test
 * fills before the picker opens.
 */
package com.braratra.student;

import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.braratra.student.ui.activity.common.WebViewActivity;
import com.braratra.student.ui.activity.course.CourseDetailActivity;
import com.braratra.student.ui.activity.course.LiveActivity;
import com.braratra.student.ui.activity.homework.HomeworkCommitActivity;
import com.braratra.student.ui.activity.main.MainTabActivity;
import com.braratra.student.utils.auth.AuthManager;
import com.braratra.student.view.TitleNormal;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.view.MonthPager;
import com.luck.picture.lib.PictureSelectorActivity;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.tencent.qcloud.suixinbo.views.customviews.RadioGroupDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;

import backend.Billing;
import backend.Marking;
import custom.base.entity.homework.Homework;
import custom.base.entity.order.Order;
import custom.frame.http.retrofit.IRequest;
import custom.widgets.imagePreview.ImagePreviewActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Study tab jobs: my courses, the live-class calendar, joining a live class, homework with photos, the quiz page. */
public class StudyJobsTest extends JobTestBase {

    @Test
    public void myCoursesListOwnedCoursesAndOpenDetail() throws Exception {
        login();
        // Only courses 101 and 103 are owned, so the list must show those two titles with their
        // prices and leave out the course checked on the next lines.
        own("101,103");
        View study = studyTab();
        RecyclerView list = study.findViewById(R.id.fragment_order_list__recyclerview);
        waitFor("owned courses", () -> texts(list).containsAll(Arrays.asList("初二数学暑期提高班", "￥199", "初三英语中考冲刺班", "￥299")));
        assertFalse(texts(list).contains("初一语文阅读写作班"));
        // peekNextStartedActivity leaves the intent queued, so openNext can still open the detail
        // screen from it.
        row(list, 0).performClick();
        // The default of true means a missing extra also fails this check; the list must pass
        // showIntro as false.
        assertFalse(shadowOf(app).peekNextStartedActivity().getBooleanExtra("showIntro", true));
        CourseDetailActivity detail = openNext(CourseDetailActivity.class);
        waitFor("detail", () -> screen(detail).contains("第1讲 一次函数的图像"), detail);
        assertTrue(screen(detail).contains("初二数学暑期提高班"));
        // With showIntro false the detail screen shows the course title but not its profile text.
        assertFalse(screen(detail).contains("系统梳理初二数学重难点，函数与几何双线提升。"));
    }

    @Test
    public void calendarMarksLessonDaysListsTheChosenDayAndChangesMonths() throws Exception {
        login();
        own("101");
        View study = studyTab();
        TextView month = study.findViewById(R.id.fragment_study_course_month), year = study.findViewById(R.id.fragment_study_course_year);
        // day() gives local midnight, so day(0) is today and day(1) is tomorrow.
        Calendar today = day(0), d1 = day(1);
        // Calendar.MONTH is 0-based while the title is 1-based: January (0) must show as "1月".
        assertEquals((today.get(Calendar.MONTH) + 1) + "月", month.getText().toString());
        assertEquals(today.get(Calendar.YEAR) + "年", year.getText().toString());
        RecyclerView list = study.findViewById(R.id.fragment_study_course_recyclerview);
        // The assertions expect course 101 to have live lessons tomorrow and in three days but
        // none today, so the list for the default day, today, shows the empty text.
        waitFor("marks", () -> marker(study, d1) == View.VISIBLE && texts(list).contains("今日暂无课程"));
        assertEquals(View.VISIBLE, marker(study, day(3)));
        assertEquals(View.GONE, marker(study, today));
        // Today's cell shows a fixed character instead of its day number.
        assertEquals("今", ((TextView) cell(study, today).findViewById(R.id.date)).getText().toString());
        // Clicking a cell selects that day and reloads the list with that day's lessons.
        cell(study, d1).performClick();
        waitFor("the day's lesson", () -> texts(list).contains("第3讲 勾股定理"));
        assertTrue(texts(list).contains("主讲：王明"));
        assertFalse(texts(list).contains("今日暂无课程"));
        MonthPager pager = study.findViewById(R.id.fragment_study_course_calendar_view);
        pager.setCurrentItem(pager.getCurrentItem() + 1);
        idleFor(100);
        // The month after d1's month, built leniently: for a d1 in December of some year, month 12
        // rolls over to January of the next year, so both titles must change.
        Calendar next = new GregorianCalendar(d1.get(Calendar.YEAR), d1.get(Calendar.MONTH) + 1, 1);
        assertEquals((next.get(Calendar.MONTH) + 1) + "月", month.getText().toString());
        assertEquals(next.get(Calendar.YEAR) + "年", year.getText().toString());
        // Paging to another month keeps the chosen day's lesson list instead of clearing it.
        assertTrue(texts(list).contains("第3讲 勾股定理"));
    }

    @Test
    public void joinLiveClassFromCalendarAsksQualityOnce() throws Exception {
        login();
        own("101");
        View study = studyTab();
        RecyclerView list = study.findViewById(R.id.fragment_study_course_recyclerview);
        waitFor("marks", () -> marker(study, day(1)) == View.VISIBLE);
        cell(study, day(1)).performClick();
        waitFor("the day's lesson", () -> texts(list).contains("第3讲 勾股定理"));
        row(list, 0).performClick();
        // Joining a lesson first asks for video quality in a RadioGroupDialog.
        waitFor("quality choice", () -> ShadowDialog.getLatestDialog() instanceof RadioGroupDialog);
        Dialog quality = ShadowDialog.getLatestDialog();
        ((RadioButton) quality.findViewById(2)).performClick();
        // The clicked choice has view id 2, and that choice is expected to set the guest role to
        // Guest2.
        assertEquals("Guest2", MySelfInfo.getInstance().getGuestRole());
        LiveActivity live = openNext(LiveActivity.class);
        // The live screen must show room 880101, the teacher's name and one viewer.
        assertTrue(screen(live), texts(live.getWindow().getDecorView()).containsAll(Arrays.asList("房间号：880101", "主讲：王明", "在线人数：1")));

        // The second join expects no quality dialog, so the test waits for the activity start
        // directly.
        row(list, 0).performClick();
        waitFor("live room again", () -> shadowOf(app).peekNextStartedActivity() != null);
        openNext(LiveActivity.class);
        int asked = 0;
        // Counts every RadioGroupDialog shown so far; a count of 1 proves that the second join
        // reused the first choice.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof RadioGroupDialog) asked++;
        assertEquals(1, asked);

        // Clearing the room of lesson 10103 on the server makes the next join fail.
        lessonField("10103", "room", null);
        row(list, 0).performClick();
        waitFor("no room", () -> "直播不存在".equals(lastToast()));
        // getNextStartedActivity consumes the queue; null here means the failed join started
        // nothing after its toast.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void homeworkPhotosAreCompressedUploadedOneByOneAndCorrected() throws Exception {
        login();
        own("101");
        // Registers Media under the authority "media", so the picker's image query returns
        // Media.files.
        Robolectric.setupContentProvider(Media.class, "media");
        // The list is static and outlives a test, so it is emptied before it is filled.
        Media.files.clear();
        // Three photos for a homework of two questions, which leaves a spare to show that a third
        // answer is refused.
        for (int i = 0; i < 3; i++) Media.files.add(photo("answer" + i + ".png"));
        View row = lessonRow(detail("101"), 0);
        row.findViewById(R.id.view_course_detail_list_item_subject_homework).performClick();
        // The starting intent is kept, so the screen can be reopened later to show the marked
        // state.
        Intent start = shadowOf(app).peekNextStartedActivity();
        HomeworkCommitActivity hw = openNext(HomeworkCommitActivity.class);
        TextView score = hw.findViewById(R.id.act_homework_detail_score);
        // The score reads picked/required before submission, so "0/2" means two questions and no
        // photo yet.
        waitFor("questions", () -> "0/2".equals(score.getText().toString()), hw);
        assertTrue(screen(hw).contains("需要上传2道题的拍照结果（每道题依次拍照一张，如果数量不符请联系老师核对）"));
        submit(hw);
        assertEquals("请添加答案", lastToast());

        RecyclerView grid = hw.findViewById(R.id.act_homework_detail_recyclerview);
        // Tapping an empty cell opens the picker; on the first pick max is 2, and the picker's
        // counter then reads "1/2".
        row(grid, 0).performClick();
        pick(hw, 188, 2, 0);
        assertEquals("1/2", score.getText().toString());
        // The first cell now holds a photo, so tapping it opens a preview instead of the picker.
        row(grid, 0).performClick();
        ImagePreviewActivity preview = openNext(ImagePreviewActivity.class);
        ViewPager pages = (ViewPager) ((ViewGroup) preview.findViewById(android.R.id.content)).getChildAt(0);
        waitFor("preview page", () -> pages.getChildCount() > 0, preview);
        String shown = pages.getChildAt(0).getContentDescription().toString();
        assertTrue(shown, shown.startsWith("file://") && new File(shown.substring(7)).length() > 0);
        // Tapping the preview page closes the preview screen.
        pages.getChildAt(0).performClick();
        assertTrue(preview.isFinishing());
        submit(hw);
        // One answer out of two is refused with a different toast than no answer at all.
        assertEquals("请上传所有题目的答案", lastToast());
        row(grid, 1).performClick();
        // With one slot left, the picker opens with max 1 and its counter reads "1/1".
        pick(hw, 188, 1, 1);
        assertEquals("2/2", score.getText().toString());
        // When both answers are picked, the cell after them only toasts the limit.
        row(grid, 2).performClick();
        assertEquals("只能选择2张答案图片", lastToast());

        submit(hw);
        waitFor("submitted", () -> "批改中".equals(score.getText().toString()), hw);
        assertEquals("提交已完成", lastToast());
        // Reads the stored answers back through the app's API after the submit.
        List<Homework> answers = homework();
        for (Homework h : answers) {
            byte[] img = fetch(h.getANSWER_PICURL());
            // 0xFF 0xD8 is the JPEG start-of-image marker, so each PNG photo was re-encoded as
            // JPEG before upload.
            assertTrue(h.getQUESTION_ID(), h.isSUBMIT() && img.length > 0 && img[0] == (byte) 0xFF && img[1] == (byte) 0xD8);
        }
        assertTrue(texts(grid).contains("批改中"));

        // Marks the first question right and the second wrong for this user; the screen is then
        // expected to show a score of 50 with one correct answer and one correction button.
        Marking.correct(server, PHONE, "10101A1", true);
        Marking.correct(server, PHONE, "10101A2", false);
        // Reopening with the saved intent reloads the homework in its marked state.
        hw = open(HomeworkCommitActivity.class, start);
        TextView marked = hw.findViewById(R.id.act_homework_detail_score);
        RecyclerView grid2 = hw.findViewById(R.id.act_homework_detail_recyclerview);
        waitFor("marked", () -> "50分".equals(marked.getText().toString()), hw);
        assertTrue(texts(grid2).containsAll(Arrays.asList("正确", "订正")));
        // The correction button of the wrong answer opens the picker with request code 100 and max
        // 1; the picked photo is sent without a submit click.
        find(row(grid2, 1), "订正").performClick();
        pick(hw, 100, 1, 2);
        waitFor("correction submitted", () -> "批改中".equals(marked.getText().toString()), hw);
        // The second answer's picture URL must change, so the correction replaced the stored
        // picture instead of keeping the first one.
        assertFalse(answers.get(1).getANSWER_PICURL().equals(homework().get(1).getANSWER_PICURL()));
    }

    @Test
    public void objectiveQuizOpensInWebScreenWithLessonAddress() throws Exception {
        login();
        own("101");
        View row = lessonRow(detail("101"), 0);
        // The lesson row offers the choice-quiz button only when the lesson has a quiz.
        assertTrue(texts(row).contains("点击做题"));
        row.findViewById(R.id.view_course_detail_list_item_select_homework).performClick();
        // The expected address has the server URL, the logged-in user id, lesson 10101 and TYPE=1,
        // with the parameters in exactly this order.
        String url = server.url() + "live_last/openAftClsQstnsPage?userID=" + AuthManager.getInstance(app).getUserBase().getAPPUSERINFO_ID()
                + "&COURSEMANGERMX_ID=10101&TYPE=1";
        assertEquals(url, shadowOf(app).peekNextStartedActivity().getStringExtra("url"));
        WebViewActivity web = openNext(WebViewActivity.class);
        // The web screen for the quiz is forced into landscape.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, web.getRequestedOrientation());
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.act_web_view_webView)).getLastLoadedUrl());
        // Fetches the same address over plain HTTP to check that the server serves this lesson's
        // quiz page.
        assertTrue(new String(fetch(url), StandardCharsets.UTF_8).contains("第1讲 一次函数的图像 课后练习"));
    }

    @Test
    public void linksOfTheWebScreenKeepTheirAddressAndAddTheClientType() {
        String page = server.url() + "live_last/openAftClsQstnsPage";
        WebViewActivity web = open(WebViewActivity.class, new Intent(app, WebViewActivity.class).putExtra("url", page + "?COURSEMANGERMX_ID=10101&TYPE=1"));
        WebView view = web.findViewById(R.id.act_web_view_webView);
        // A link with no query gets ClientType=app as its first parameter.
        tapLink(view, server.url() + "files/help.html");
        assertEquals(server.url() + "files/help.html?ClientType=app", shadowOf(view).getLastLoadedUrl());
        // With a query and a #fragment, the parameter is joined with & before the fragment:
        // ?COURSEMANGERMX_ID=10101#q2 becomes ?COURSEMANGERMX_ID=10101&ClientType=app#q2.
        tapLink(view, page + "?COURSEMANGERMX_ID=10101#q2");
        assertEquals(page + "?COURSEMANGERMX_ID=10101&ClientType=app#q2", shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void eachTabOfTheStudyPageShowsItsOwnPage() throws Exception {
        login();
        View pages = studyTab();
        ViewPager pager = (ViewPager) pages;
        // The parent of the my-course tab is the row that holds all the tabs.
        ViewGroup row = (ViewGroup) pages.getRootView().findViewById(R.id.fragment_study_my_course).getParent();
        int main = app.getResources().getColor(R.color.app_main_color);
        for (int i = row.getChildCount() - 1; i >= 0; i--) { // from the last: the first page is selected already
            TextView tab = (TextView) row.getChildAt(i);
            // Hidden tabs are skipped but still count in i, because page indexes follow child
            // indexes.
            if (tab.getVisibility() != View.VISIBLE) continue;
            tab.performClick();
            assertEquals(tab.getText().toString(), i, pager.getCurrentItem());
            // The selected tab takes the app's main colour.
            assertEquals(tab.getText().toString(), main, tab.getCurrentTextColor());
        }
    }

    //===== helpers

    /** What WebView does when the user taps a link of the page: asks the screen's client. */
    private static void tapLink(WebView view, String url) {
        // A true result means the screen's client took the link over; the test then reads the
        // address the client loaded itself.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, webRequest(url, true)));
    }

    /** Buys through the app's order endpoint; billing is a stand-in that never pays, so the order is marked paid. */
    private void own(String courseIds) throws Exception {
        // Creates an order for the comma-separated course ids using the logged-in user's token, so
        // login() must come first; execute() makes the call synchronously.
        Order o = IRequest.getInstance(app).getAppApi().getPayInfo(courseIds, "", token(), "APP", System.currentTimeMillis()).execute().body().getData();
        // Marking the order paid is what makes the courses owned; the call must report success.
        assertTrue(Billing.markOrderPaid(server, o.getORDERLIST_ID()));
    }

    private String token() {
        return AuthManager.getInstance(app).getUserBase().getTOKEN();
    }

    /** The Study tab of the main screen, once its start-up login is done. */
    private View studyTab() {
        MainTabActivity main = open(MainTabActivity.class, null);
        // Relies on the start-up login showing a dialog, and waits until it is no longer showing.
        waitFor("start-up login", () -> !ShadowDialog.getLatestDialog().isShowing(), main);
        main.findViewById(R.id.act_main_study).performClick();
        // Both the calendar page and the order list page must be inflated; each poll idles 20 ms
        // to give the pager time to create its pages.
        waitFor("study pages", () -> {
            idleFor(20);
            return main.findViewById(R.id.fragment_study_course_month) != null && main.findViewById(R.id.fragment_order_list__recyclerview) != null;
        }, main);
        // The ViewPager holding the study pages; the tab test casts it back to ViewPager.
        return main.findViewById(R.id.fragment_study_viewpager);
    }

    private CourseDetailActivity detail(String id) {
        // Opens the detail screen as the my-courses list does, with showIntro false.
        return open(CourseDetailActivity.class, new Intent(app, CourseDetailActivity.class).putExtra("courseID", id).putExtra("showIntro", false));
    }

    private View lessonRow(CourseDetailActivity d, int i) {
        return row((RecyclerView) d.findViewById(R.id.fragment_course_detail_course_recyclerview), i);
    }

    private static Calendar day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        // Rebuilding from year, month and day drops the time of day, giving local midnight; cell()
        // needs this so its millisecond difference comes out in whole days.
        return new GregorianCalendar(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
    }

    /** The day's cell on the month page the titles show (weeks from Monday, 6 rows). */
    private static View cell(View study, Calendar day) {
        MonthPager pager = study.findViewById(R.id.fragment_study_course_calendar_view);
        // The titles joined as year then month, in the same form as the seed date is formatted on
        // the next lines.
        String title = ((TextView) study.findViewById(R.id.fragment_study_course_year)).getText() + "" + ((TextView) study.findViewById(R.id.fragment_study_course_month)).getText();
        for (int i = 0; i < pager.getChildCount(); i++) {
            CalendarDate seed = ((com.ldf.calendar.view.Calendar) pager.getChildAt(i)).getSeedDate();
            // Only the page whose seed month matches the titles counts; the pager also keeps
            // neighbouring month pages as children.
            if (!title.equals(seed.getYear() + "年" + seed.getMonth() + "月")) continue;
            Calendar first = new GregorianCalendar(seed.getYear(), seed.getMonth() - 1, 1);
            // Turns Calendar's Sunday=1..Saturday=7 into a Monday-first column: Monday (2) gives 0
            // and Sunday (1) gives 6. A month starting on a Wednesday (4) gives (4+5)%7 = 2
            // leading cells.
            int lead = (first.get(Calendar.DAY_OF_WEEK) + 5) % 7;
            // Rounding absorbs the hour gained or lost at a daylight-saving change. For that
            // Wednesday month, day 10 is 9 days after the 1st, so it is child 2 + 9 = 11.
            long days = Math.round((day.getTimeInMillis() - first.getTimeInMillis()) / 86400000.0);
            return ((ViewGroup) pager.getChildAt(i)).getChildAt(lead + (int) days);
        }
        // Reached when no page shows the month that the titles name.
        throw new AssertionError("no page for " + title);
    }

    private static int marker(View study, Calendar day) {
        return cell(study, day).findViewById(R.id.maker).getVisibility();
    }

    private void submit(HomeworkCommitActivity hw) {
        ((TitleNormal) hw.findViewById(R.id.title)).getTvBtn().performClick();
        // Gives the submit click 300 ms for its toast or request to settle before the caller
        // checks.
        idleFor(300);
    }

    /** Picks the given photos on the picker screen the homework screen opened, and hands its result back. */
    private void pick(HomeworkCommitActivity hw, int requestCode, int max, int... photos) {
        // The picker may be started after asynchronous work, so the test waits for it instead of
        // reading at once.
        waitFor("picker", () -> shadowOf(hw).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult req = shadowOf(hw).getNextStartedActivityForResult();
        // The request code tells a new answer (188) from a correction (100) in this test's flows.
        assertEquals(requestCode, req.requestCode);
        PictureSelectorActivity picker = open(PictureSelectorActivity.class, req.intent);
        GridView grid = first(picker.getWindow().getDecorView(), GridView.class);
        // Clicks each listed position of the picker's grid in turn.
        for (int p : photos) grid.performItemClick(null, p, p);
        // The picker's counter reads picked/max, so with one photo and max 2 it shows "1/2".
        assertTrue(texts(picker.getWindow().getDecorView()).contains(photos.length + "/" + max));
        find(picker.getWindow().getDecorView(), "确定").performClick();
        // Hands the picker's result back to the homework screen as the system would on return.
        shadowOf(hw).receiveResult(req.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idleFor(100);
    }

    private List<Homework> homework() throws Exception {
        return IRequest.getInstance(app).getAppApi().getHomeworkList("true", "10101", "0", token(), "APP", System.currentTimeMillis())
                .execute().body().getData().getHOMEWORKLIST();
    }

    /** A noisy PNG photo of about 1 MB on the device. */
    private String photo(String name) throws Exception {
        // 600 by 600 pixels of random RGB is about 1 MB raw and barely compresses, so the app's
        // compression has real work to do.
        BufferedImage img = new BufferedImage(600, 600, BufferedImage.TYPE_INT_RGB);
        // Seeding from the name's hash gives the same image for the same name on every run.
        Random r = new Random(name.hashCode());
        for (int x = 0; x < 600; x++) for (int y = 0; y < 600; y++) img.setRGB(x, y, r.nextInt());
        File f = new File(app.getCacheDir(), name);
        ImageIO.write(img, "png", f);
        return f.getAbsolutePath();
    }

    private static byte[] fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] b = new byte[8192];
            // read returns -1 at the end of the stream, which ends the loop.
            for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
            return out.toByteArray();
        }
    }

    /** Changes a lesson of the backend replacement (no HTTP path does): a room that has closed. */
    private void lessonField(String lessonId, String field, Object value) throws Exception {
        // Reads the server's private "lessons" map by reflection, since the change is made
        // directly on the server's data.
        Field f = server.getClass().getDeclaredField("lessons");
        f.setAccessible(true);
        Object lesson = ((Map<?, ?>) f.get(server)).get(lessonId);
        Field v = lesson.getClass().getDeclaredField(field);
        v.setAccessible(true);
        // The write is made under the server object's monitor, so code that synchronizes on the
        // server sees it whole.
        synchronized (server) {
            v.set(lesson, value);
        }
    }

    /** The device's media store, holding the photos the test wrote. */
    public static class Media extends ContentProvider {
        /**
         * Static because Robolectric creates the provider instance itself; the test fills the list
         * before the picker queries it.
         */
        static final List<String> files = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // One DATA column holding each file's path, which is what an image query of the media
            // store reads.
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            for (String f : files) c.addRow(new Object[]{f});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
