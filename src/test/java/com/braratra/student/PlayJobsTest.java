/*
 * Robolectric tests for playing a course's lessons against the test server, on a 360dp wide, very
 * tall screen so whole lesson lists fit. detail() opens a course page by id and waits for its
 * lesson rows; the tests then tap rows found through CourseJobsTest.row. The recorded-lesson test
 * reads back through progress() what the server stored, so the order of watching, switching and
 * finishing decides the values it checks.
 */
package com.braratra.student;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.braratra.student.ui.activity.course.AppraiseActivity;
import com.tencent.qcloud.suixinbo.views.customviews.RadioGroupDialog;
import com.braratra.student.ui.activity.course.CourseDetailActivity;
import com.braratra.student.ui.activity.course.LiveActivity;
import com.braratra.student.ui.activity.course.PlayActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import custom.base.entity.course.CoursePlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Section D jobs: watch a recorded lesson of a bought course, join a live lesson. */
@Config(qualifiers = "w360dp-h2400dp")
public class PlayJobsTest extends JobTestBase {

    @Test
    @SuppressWarnings("unchecked")
    public void boughtLessonPlays_progressReported_listSwitchesLesson() throws Exception {
        login();
        // Makes the logged-in user own course 101 before its page loads, so its recorded lessons
        // can be played.
        CourseJobsTest.own(server, app, "101");
        final CourseDetailActivity d = detail("101");
        tap(CourseJobsTest.row(d, "第1讲 一次函数的图像"), "第1讲 一次函数的图像");
        // Peeks without removing the intent, so openNext below still takes the PlayActivity; the
        // "list" extra holds the lessons with their teacher.
        Intent play = shadowOf(app).peekNextStartedActivity();
        assertEquals("王明", ((List<CoursePlay>) play.getSerializableExtra("list")).get(0).getTeacher());
        final PlayActivity p = openNext(PlayActivity.class);
        // The player is known to have the first lesson once the screen text shows the address of
        // media 10101.
        waitFor("first lesson plays", () -> screen(p).contains(server.url() + "files/media/10101.mp4"), p);
        String s = screen(p);
        assertTrue(s, s.contains("第1讲 一次函数的图像") && s.contains("第2讲 全等三角形"));
        // Lesson 3 is the live lesson opened in the other test, so it must be left out of the
        // playlist.
        assertFalse("live lessons are not in the playlist", s.contains("第3讲 勾股定理"));
        // each lesson shows its own choice homework: lesson 2 has none
        RecyclerView list = p.findViewById(R.id.act_play_recyclerview);
        assertTrue(texts(row(list, 0)).containsAll(Arrays.asList("第1讲 一次函数的图像", "选择题作业", "点击做题")));
        List<String> second = texts(row(list, 1));
        assertTrue(second.toString(), second.contains("主观题作业") && !second.contains("选择题作业"));

        // 4 s watched, then the list switches lesson: the time watched is reported for lesson 1
        idleFor(4000);
        tap(CourseJobsTest.row(p, "第2讲 全等三角形"), "第2讲 全等三角形");
        waitFor("second lesson plays", () -> screen(p).contains(server.url() + "files/media/10102.mp4"), p);
        waitFor("progress of lesson 1", () -> "4/0".equals(progress().get("10101")), p);
        assertTrue(texts(p.findViewById(R.id.title)).contains("第2讲 全等三角形"));

        // watched to the end: reported complete, and the unrated lesson opens the rating screen
        idleFor(10500);
        waitFor("completion reported", () -> "10/10".equals(progress().get("10102")), p);
        assertEquals("播放结束", lastToast());
        // Peeks so the wait only checks the next started activity without taking it.
        waitFor("rating screen", () -> {
            Intent next = shadowOf(app).peekNextStartedActivity();
            return next != null && AppraiseActivity.class.getName().equals(next.getComponent().getClassName());
        }, p);
    }

    @Test
    public void liveLessonOpensLiveRoomWithItsData() {
        login();
        final CourseDetailActivity d = detail("101");
        tap(CourseJobsTest.row(d, "第3讲 勾股定理"), "第3讲 勾股定理");
        // the first join asks for the video quality
        waitFor("quality choice", () -> shadowOf(app).peekNextStartedActivity() != null || ShadowDialog.getLatestDialog() instanceof RadioGroupDialog, d);
        Dialog quality = ShadowDialog.getLatestDialog();
        if (quality instanceof RadioGroupDialog) tap(quality.getWindow().getDecorView(), "标清");
        final LiveActivity live = openNext(LiveActivity.class);
        String s = screen(live);
        assertTrue(s, s.contains("房间号：880101") && s.contains("主讲：王明") && s.contains("在线人数：1"));
        View video = live.findViewById(R.id.act_live_video);
        // The video view must be 9/16 of the display width in pixels; a 720 px wide display, for
        // example, gives 720 * 9 / 16 = 405.
        waitFor("16:9 video area", () -> video.getLayoutParams().height == live.getResources().getDisplayMetrics().widthPixels * 9 / 16, live);
        // Back must finish the live room rather than be swallowed.
        live.onBackPressed();
        assertTrue(live.isFinishing());
    }

    private CourseDetailActivity detail(String courseID) {
        // The course id travels in the "courseID" extra; the wait ends once the first lesson's
        // title is in the view tree.
        final CourseDetailActivity d = open(CourseDetailActivity.class, new Intent(app, CourseDetailActivity.class).putExtra("courseID", courseID));
        waitFor("lessons", () -> find(d.getWindow().getDecorView(), "第1讲 一次函数的图像") != null, d);
        return d;
    }

    /** What the server recorded of the user's play progress: lesson id → "current/total" seconds. */
    private Map<?, ?> progress() throws Exception {
        // The values are compared as strings such as "4/0" by the tests, so the map's types are
        // left open here.
        return (Map<?, ?>) userState("progress");
    }
}
