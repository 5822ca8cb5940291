/*
 * Drives the lesson download feature end to end under Robolectric against the test backend, using
 * JobTestBase's helpers to tap visible texts and run the main looper. The first test takes one
 * recorded lesson from the course detail screen through a throttled Aria download, then through
 * the download list's stop and resume, offline playback and deletion. The second checks that a
 * batch delete clears the selection. The last two call the Retrofit-based FileDownLoadUtil and its
 * database record directly. Aria works on its own threads, so those waits go through await, and
 * Aria's speed cap is shared across tests and reset after each one.
 */
package com.braratra.student;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.braratra.student.db.DownloadDBManager;
import com.braratra.student.service.MainService;
import com.braratra.student.ui.activity.common.MyDownloadActivity;
import com.braratra.student.ui.activity.course.CourseDetailActivity;
import com.braratra.student.ui.activity.course.PlayActivity;
import com.braratra.student.ui.activity.main.MainTabActivity;
import com.braratra.student.ui.activity.main.fragment.StudyFragment;
import com.braratra.student.utils.download.FileDownLoadUtil;
import com.braratra.student.utils.download.FileDownLoadUtil2;
import com.braratra.student.view.TitleNormal;
import com.github.lzyzsd.circleprogress.DonutProgress;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import custom.base.entity.base.FileLocal;
import custom.base.utils.StorageUtil;
import custom.frame.http.retrofit.IRequest;
import me.jessyan.progressmanager.body.ProgressInfo;
import okhttp3.ResponseBody;
import retrofit2.Call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Section D jobs: download a lesson's video with Aria, manage it, play it offline. */
@Config(qualifiers = "w360dp-h2400dp")
public class DownloadJobsTest extends JobTestBase {

    /**
     * Used as the row text on the course and download screens, and as the file name, with no
     * extension, under the course's folder.
     */
    private static final String LESSON = "第1讲 一次函数的图像";

    @Test
    public void downloadLesson_progress_stopResume_playOffline_delete() throws Exception {
        // normal permissions the manifest declares, which Android grants at install (Aria checks INTERNET)
        shadowOf(app).grantPermissions(android.Manifest.permission.INTERNET, android.Manifest.permission.ACCESS_NETWORK_STATE);
        // and a storage with room (Aria checks the free space with StatFs)
        org.robolectric.shadows.ShadowStatFs.registerStats(android.os.Environment.getExternalStorageDirectory(), 1 << 20, 1 << 19, 1 << 19);
        login();
        CourseJobsTest.own(server, app, "101");
        final MainTabActivity main = open(MainTabActivity.class, null);
        // the main screen starts MainService, which runs Aria's downloads
        Intent service = shadowOf(app).getNextStartedService();
        // Robolectric records a started service but never creates it, so the intent is checked to
        // name MainService and the service is then built from that intent by hand.
        assertEquals(MainService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(MainService.class, service).create();
        Aria.get(app).getDownloadConfig().setMaxSpeed(64); // a slow line (64 KB/s), so the running download can be watched
        final String url = server.url() + "files/media/10101.mp4";
        final File file = new File(StorageUtil.getDirByType(16), "初二数学暑期提高班/" + LESSON);
        // 384 KB, which is 393216 bytes, is the length the finished file must have; at the 64 KB/s
        // cap it takes about six seconds, long enough to see a partial percent and stop partway.
        final long size = 384 * 1024;

        // the detail screen's download mode: the live lesson is refused, the recorded one selected
        final CourseDetailActivity d = detail();
        d.findViewById(R.id.act_course_detail_download).performClick();
        // The live tag on the live lesson's row shows that download mode has loaded its rows.
        waitFor("download mode", () -> texts(CourseJobsTest.row(d, "第3讲 勾股定理")).contains("直播"), d);
        tap(CourseJobsTest.row(d, "第3讲 勾股定理"), "第3讲 勾股定理");
        assertEquals("该课程为直播课程无法下载", lastToast());
        tap(CourseJobsTest.row(d, LESSON), LESSON);
        // Mobile data is set just before the start, so the app asks for confirmation instead of
        // starting at once.
        onMobileData();
        tap(d.getWindow().getDecorView(), "开始下载");
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(texts(ask.getWindow().getDecorView()).contains("目前正在使用移动数据流量，请确认是否要继续？"));
        tap(ask.getWindow().getDecorView(), "确定");

        // Running here means Aria's state 4 with some bytes already fetched, plus the start toast;
        // the states 4, 2 and 1 are read as running, stopped and complete, following the names of
        // the waits.
        await("download running", () -> lastToast() != null && lastToast().startsWith("开始下载-") && entity(url).getState() == 4 && entity(url).getCurrentProgress() > 0);
        await("progress notification", () -> {
            // Passes once any posted notification carries a positive progress extra and a text
            // ending in a percent sign.
            for (Notification n : shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications())
                if (n.extras.getInt(Notification.EXTRA_PROGRESS) > 0 && String.valueOf(n.extras.get(Notification.EXTRA_TEXT)).endsWith("%")) return true;
            return false;
        });

        // the Study tab's title icon opens the download list, whose row follows the task
        View icon = null;
        // The icon comes from whichever attached fragment is the StudyFragment; if there is none
        // it stays null and the click throws.
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof StudyFragment) icon = ((TitleNormal) f.getView().findViewById(R.id.title)).getIcon1();
        icon.performClick();
        // Lets the click's handler run before the started activity is read.
        idleFor(300);
        final MyDownloadActivity list = openNext(MyDownloadActivity.class);
        assertTrue(screen(list), texts(list.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("初二数学暑期提高班", LESSON)));
        // The pattern accepts only 1% to 99%, so a row still at 0% or already finished keeps the
        // wait going.
        await("percent in the list", () -> label(list).matches("[1-9]\\d?%"));

        // tap: stop; what was fetched is kept
        tap(list.getWindow().getDecorView(), LESSON);
        // Tapping the row of a running task stops it, and the label then shows the resume text.
        await("stopped", () -> entity(url).getState() == 2 && "恢复".equals(label(list)));
        long partial = entity(url).getCurrentProgress();
        // The progress read after the stop must not move across the idle, and it must lie strictly
        // between 0 and the full size, so the resume below really starts partway through the file.
        idleFor(2000);
        assertEquals(partial, entity(url).getCurrentProgress());
        assertTrue(partial + " of " + size, partial > 0 && partial < size);

        // tap again: resumes from where it stopped (Range) and completes
        tap(list.getWindow().getDecorView(), LESSON);
        await("completed", () -> entity(url).getState() == 1 && "已下载".equals(label(list)));
        assertEquals(size, file.length());
        byte[] got = Files.readAllBytes(file.toPath());
        // Each byte i is compared with the value the test derives from i and the hash of the media
        // id; a resume written at the wrong offset fails at its first differing byte, and the
        // message names the stop point.
        for (int i = 0; i < got.length; i++)
            if (got[i] != (byte) ((i * 2654435761L >>> 11) ^ "10101".hashCode())) fail("byte " + i + " differs after the resume at " + partial);
        assertTrue(FileDownLoadUtil2.getInstance().isDownload(url));
        // A freshly opened detail screen must also show the lesson as downloaded in download mode.
        final CourseDetailActivity again = detail();
        again.findViewById(R.id.act_course_detail_download).performClick();
        waitFor("marked downloaded", () -> texts(CourseJobsTest.row(again, LESSON)).contains("已下载"), again);

        // a downloaded lesson plays offline from its file
        tap(list.getWindow().getDecorView(), LESSON);
        final PlayActivity play = openNext(PlayActivity.class);
        waitFor("plays the file", () -> screen(play).contains(file.getAbsolutePath()), play);

        // batch mode with nothing selected refuses to delete
        TitleNormal title = (TitleNormal) list.findViewById(R.id.title);
        // The title button is pressed twice: once to enter batch mode, then once more to leave it
        // before the long press.
        title.getTvBtn().performClick();
        idleFor(300);
        list.findViewById(R.id.act_my_download_delete).performClick();
        assertEquals("请选择删除的文件", lastToast());
        title.getTvBtn().performClick();
        idleFor(300);

        // long press: asks, then deletes the task and its file
        CourseJobsTest.row(list, LESSON).performLongClick();
        Dialog del = ShadowDialog.getLatestDialog();
        assertTrue(texts(del.getWindow().getDecorView()).contains("是否删除文件:" + LESSON + "？"));
        tap(del.getWindow().getDecorView(), "确定");
        // Deletion must remove all three: the file, Aria's entity for the url, and the list row.
        await("deleted", () -> !file.exists() && FileDownLoadUtil2.getInstance().getAriaDownload().getFirstDownloadEntity(url) == null
                && !screen(list).contains(LESSON));
    }

    @Test
    public void batchDeleteLeavesNothingSelectedForTheNextBatch() throws Exception {
        shadowOf(app).grantPermissions(android.Manifest.permission.INTERNET, android.Manifest.permission.ACCESS_NETWORK_STATE);
        org.robolectric.shadows.ShadowStatFs.registerStats(android.os.Environment.getExternalStorageDirectory(), 1 << 20, 1 << 19, 1 << 19);
        // No main screen is opened here, so the service is built directly and the download is
        // started through FileDownLoadUtil2 with no screen at all.
        Robolectric.buildService(MainService.class).create();
        final String url = server.url() + "files/media/10102.mp4", lesson = "第2讲 全等三角形";
        final File file = new File(StorageUtil.getDirByType(16), "初二数学暑期提高班/" + lesson);
        FileDownLoadUtil2.getInstance().download(url, file.getPath());
        await("downloaded", () -> entity(url).getState() == 1);

        MyDownloadActivity list = open(MyDownloadActivity.class, null);
        TitleNormal title = (TitleNormal) list.findViewById(R.id.title);
        title.getTvBtn().performClick();
        tap(list.getWindow().getDecorView(), lesson);
        list.findViewById(R.id.act_my_download_delete).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        // The confirmation counts the selected videos, one here.
        assertTrue(texts(ask.getWindow().getDecorView()).contains("确定删除  1 个视频？"));
        tap(ask.getWindow().getDecorView(), "确定");
        await("deleted", () -> !file.exists() && !screen(list).contains(lesson));

        // Entering batch mode again after the delete, with nothing newly selected, must give the
        // nothing-selected toast rather than a confirmation.
        title.getTvBtn().performClick();
        list.findViewById(R.id.act_my_download_delete).performClick();
        assertEquals("请选择删除的文件", lastToast());
    }

    @Test
    public void downloadDBManagerRecordsAFileAndFindsItAgain() {
        FileDownLoadUtil util = new FileDownLoadUtil(app);
        // A one-element array lets the anonymous listener hand the finished file back to the test.
        final File[] done = new File[1];
        util.setOnDownLoadListener(new FileDownLoadUtil.OnDownLoadListener() {
            public void startDownload() { }
            public void downloading(ProgressInfo progressInfo) { }
            public void downloadFinish(File file) { done[0] = file; }
            // An error or a cancel fails the test at once.
            public void error(Call<ResponseBody> call, Throwable t) { fail(String.valueOf(t)); }
            public void cancel(Call<ResponseBody> call) { fail("cancelled"); }
        });
        String url = server.url() + "files/media/10102.mp4", path = StorageUtil.getDirByType(16) + "/10102.mp4";
        util.downFileByLogic(IRequest.getInstance(app).getAppApi(), url, "第2讲 全等三角形", "10102", path);
        waitFor("downloaded", () -> done[0] != null);
        assertEquals(path, done[0].getAbsolutePath());
        // This media is 400 KB, which is 409600 bytes.
        assertEquals(400 * 1024, done[0].length());
        FileLocal record = new DownloadDBManager(app).getFileByUrl(url);
        // The record must hold the local path, the net id and the display name passed in.
        assertEquals(path + "|10102|第2讲 全等三角形", record.getLocalPath() + "|" + record.getNetID() + "|" + record.getFileNetName());

        done[0] = null;
        util.downFileByLogic(IRequest.getInstance(app).getAppApi(), url, "第2讲 全等三角形", "10102", path);
        // There is no wait before this check, so downloadFinish must already have run inside the
        // second call.
        assertEquals("found again from the record, not fetched", path, done[0].getAbsolutePath());
        assertTrue(new File(path).delete());
        // Once the file is deleted by hand, isFileExists must report false for the url.
        assertFalse(util.isFileExists(url));
        assertNull("a record whose file is gone is dropped", new DownloadDBManager(app).getFileByUrl(url));
    }

    @Test
    public void aCancelledDownloadIsReportedAsCancelled() {
        FileDownLoadUtil util = new FileDownLoadUtil(app);
        final String[] got = new String[1];
        util.setOnDownLoadListener(new FileDownLoadUtil.OnDownLoadListener() {
            public void startDownload() { }
            public void downloading(ProgressInfo progressInfo) { }
            public void downloadFinish(File file) { got[0] = "finished"; }
            public void error(Call<ResponseBody> call, Throwable t) { got[0] = "error: " + t; }
            public void cancel(Call<ResponseBody> call) { got[0] = "cancelled"; }
        });
        String url = server.url() + "files/media/10102.mp4";
        util.downFileByLogic(IRequest.getInstance(app).getAppApi(), url, "第2讲 全等三角形", "10102", StorageUtil.getDirByType(16) + "/10102.mp4");
        // Cancel follows the start with no looper run in between, and the only outcome accepted is
        // the cancel callback, not finish or error.
        util.cancelDownload();
        waitFor("reported", () -> got[0] != null);
        assertEquals("cancelled", got[0]);
        // A cancelled download leaves no database record for the url.
        assertNull(new DownloadDBManager(app).getFileByUrl(url));
    }

    @After
    public void normalSpeed() {
        Aria.get(app).getDownloadConfig().setMaxSpeed(0); // Aria's settings outlive a test
    }

    //===== helpers

    private CourseDetailActivity detail() {
        final CourseDetailActivity d = open(CourseDetailActivity.class, new Intent(app, CourseDetailActivity.class).putExtra("courseID", "101"));
        // Returns only after the lesson list has loaded, so callers can tap rows at once.
        waitFor("lessons", () -> screen(d).contains(LESSON), d);
        return d;
    }

    /** The download list's label for its first row (a changed row gets a new holder). */
    private static String label(MyDownloadActivity list) {
        RecyclerView.ViewHolder h = ((RecyclerView) list.findViewById(R.id.act_my_download_recyclerview)).findViewHolderForAdapterPosition(0);
        // Returns empty until a layout pass has made row 0, so waits on it keep polling; the text
        // is the progress donut's label, either a percent or a state word.
        return h == null ? "" : ((DonutProgress) h.itemView.findViewById(R.id.view_download_progress)).getText();
    }

    private static DownloadEntity entity(String url) {
        return FileDownLoadUtil2.getInstance().getDownloadEntity(url);
    }

    private static void onMobileData() {
        ConnectivityManager cm = (ConnectivityManager) org.robolectric.RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Reports an active, connected mobile network to the app's ConnectivityManager, and the
        // setting holds for the rest of the test.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** Like waitFor, for Aria's downloads on their own threads: up to 90 s. */
    private void await(String what, Callable<Boolean> condition) throws Exception {
        // The deadline is wall-clock time. Each round advances the main looper by 50 ms of app
        // time so callbacks posted from Aria's threads run, then sleeps 50 ms so those threads
        // make real progress; a condition that throws ends the wait with that exception.
        long end = System.currentTimeMillis() + 90000;
        while (!Boolean.TRUE.equals(condition.call())) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            idleFor(50);
            Thread.sleep(50);
        }
    }
}
