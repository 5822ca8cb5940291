/*
 * Checks the app's background machinery under Robolectric: MainService and the KeepLiveService and
 * TaskService that restart it, the download queue with its notifications, the restart after a hot
 * patch, pushed messages turned into notifications, the crash screen and the relaunch router.
 * Robolectric shadows play Android's part. running() sets what ActivityManager reports,
 * startedServices() drains the queue of started-service intents, and bind calls are answered with
 * a binder registered beforehand. startedServices() consumes the queue, so each assertion sees
 * only the starts since the previous call, and the order of calls in each test matters.
 */
package com.braratra.student;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.arialyy.aria.core.Aria;
import com.braratra.student.service.KeepLiveService;
import com.braratra.student.service.MainService;
import com.braratra.student.service.TaskService;
import com.braratra.student.ui.activity.SplashActivity;
import com.braratra.student.ui.activity.common.HintCrashActivity;
import com.braratra.student.ui.activity.common.MyDownloadActivity;
import com.braratra.student.ui.activity.common.TransparentLogicJumpActivity;
import com.braratra.student.ui.activity.main.MainTabActivity;
import com.braratra.student.ui.activity.user.MyNoticeDetailActivity;
import com.braratra.student.utils.auth.AuthManager;
import com.braratra.student.utils.download.FileDownLoadUtil2;
import com.braratra.student.utils.hotifx.HotFixStatusUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.bugly.beta.Beta;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.jpush.android.api.JPushInterface;
import custom.base.utils.PreferencesManager;
import custom.base.utils.StorageUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs G1-G8: the services, the cold-fix restart, push messages, the crash screen, the relaunch router. */
public class BackgroundJobsTest extends JobTestBase {

    /**
     * Class names that are compared with the component of each started-service intent.
     */
    private static final String MAIN = MainService.class.getName(), KEEP = KeepLiveService.class.getName();

    /** What ActivityManager reports as running. */
    private void running(String... services) {
        // Each call replaces the whole list. Calling it with no names makes every service look
        // stopped, which is the case that makes the services start one another.
        List<ActivityManager.RunningServiceInfo> list = new ArrayList<>();
        for (String s : services) {
            ActivityManager.RunningServiceInfo i = new ActivityManager.RunningServiceInfo();
            i.service = new ComponentName(app, s);
            list.add(i);
        }
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(list);
    }

    private List<String> startedServices() {
        List<String> r = new ArrayList<>();
        // Pops started-service intents until the queue is empty, so a second call returns only the
        // starts made after the first one.
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) r.add(i.getComponent().getClassName());
        return r;
    }

    private Notification notification(String title) {
        // Matches on the title text. It returns null when no posted notification has that title,
        // which is how the download test sees its notification removed.
        for (Notification n : shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications())
            if (title.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)))) return n;
        return null;
    }

    /** From Android 8.1 a foreground notification must name a channel the app made. */
    private void foregroundOnAChannel(Service s) {
        // Takes the channel id from the notification the service last passed to startForeground.
        // That id must be set, and the NotificationManager must know a channel with it.
        String channel = shadowOf(s).getLastForegroundNotification().getChannelId();
        assertNotNull("no channel", channel);
        assertNotNull(((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotificationChannel(channel));
    }

    private Intent opened(Notification n) {
        // The PendingIntent's saved intent tells which screen a tap on the notification would
        // open.
        return shadowOf(n.contentIntent).getSavedIntent();
    }

    @Test
    public void mainServiceFromTheMainScreenRunsDownloadsWithNotificationsAndWatchesItsCompanions() throws Exception {
        open(MainTabActivity.class, null);
        // Opening the main screen starts MainService. The intent is taken off the queue here so
        // the service can be built from it.
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(MAIN, start.getComponent().getClassName());
        // Android connects its bind to KeepLiveService with that service's binder
        KeepLiveService keep = Robolectric.buildService(KeepLiveService.class).create().get();
        Intent keepIntent = new Intent(app, KeepLiveService.class);
        // The binder comes from a real KeepLiveService instance, so MainService's bind connects to
        // an actual service.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(keepIntent, new ComponentName(app, KEEP), keep.onBind(keepIntent));
        // startCommand(0, 1) runs onStartCommand with no flags and start id 1. The service it
        // returns is then checked for a foreground notification on a channel.
        foregroundOnAChannel(Robolectric.buildService(MainService.class, start).create().startCommand(0, 1).get());
        // started: KeepLiveService and TaskService, then bound: KeepLiveService
        assertEquals(Arrays.asList(KEEP, TaskService.class.getName(), KEEP), startedServices());
        // The bind is only seen to succeed through this log line, because the connection callback
        // arrives asynchronously.
        waitFor("bound", () -> ShadowLog.getLogsForTag(MainService.TAG).stream().anyMatch(l -> l.msg.equals("连接KeepLiveService服务成功")));
        // every 30 s it checks KeepLiveService and starts it only when it is not running
        running(KEEP);
        // With KeepLiveService reported as running, 30 s of checks start nothing. Once the list is
        // emptied, the next 30 s start it exactly once.
        idleFor(30000);
        assertEquals(new ArrayList<String>(), startedServices());
        running();
        idleFor(30000);
        assertEquals(Arrays.asList(KEEP), startedServices());

        // as on a device: INTERNET is granted at install, the storage has room
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET);
        // Registers the block counts that ShadowStatFs reports for that directory, so a free-space
        // check on the download folder finds room.
        ShadowStatFs.registerStats(StorageUtil.getDirByType(16), 100000, 50000, 50000);
        Aria.get(app).getDownloadConfig().setMaxSpeed(128); // a 128 KB/s line, so the running download can be seen
        String url = server.url() + "files/media/10101.mp4", path = StorageUtil.getDirByType(16) + File.separator + "10101.mp4";
        // Two URLs against one path is refused with a mismatch toast, and that toast is awaited
        // before a real download starts.
        FileDownLoadUtil2.getInstance().download(new ArrayList<>(Arrays.asList(url, url)), new ArrayList<>(Arrays.asList(path)), "g");
        waitFor("refused", () -> "下载链接数量和名称数量不匹配".equals(lastToast()));
        FileDownLoadUtil2.getInstance().download(url, path);
        waitFor("download notification", () -> notification("开始下载") != null);
        assertEquals(MyDownloadActivity.class.getName(), opened(notification("开始下载")).getComponent().getClassName());
        // The start toast carries more text after the hyphen, so only the prefix is compared.
        assertTrue(lastToast(), lastToast().startsWith("开始下载-"));
        waitFor("download complete", () -> "下载完成".equals(lastToast()));
        assertNull(notification("开始下载"));
        // At the 128 KB/s cap, 384 × 1024 bytes take about three seconds, which is long enough for
        // the running notification to be seen. The notification is gone once the download
        // completes, and the file must have its full size.
        assertEquals(384 * 1024, new File(path).length());
    }

    @Test
    public void keepLiveAndTaskServiceStartMainServiceWhenItIsNotRunning() {
        // Android connects KeepLiveService's bind to MainService with that service's binder
        Intent mainIntent = new Intent(app, MainService.class);
        // The binder comes from a real MainService instance, so KeepLiveService's bind connects.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(mainIntent, new ComponentName(app, MAIN),
                Robolectric.buildService(MainService.class).create().get().onBind(mainIntent));
        // Nothing is reported as running, so starting KeepLiveService both starts and binds
        // MainService.
        running();
        foregroundOnAChannel(Robolectric.buildService(KeepLiveService.class).create().startCommand(0, 1).get());
        // started, then bound
        assertEquals(Arrays.asList(MAIN, MAIN), startedServices());
        waitFor("bound", () -> ShadowLog.getLogsForTag(KeepLiveService.TAG).stream().anyMatch(l -> l.msg.equals("连接MainService服务成功")));
        // and every minute it checks again
        idleFor(60000);
        // A minute later MainService is still reported stopped, and one more MainService intent
        // follows.
        assertEquals(Arrays.asList(MAIN), startedServices());
        running(MAIN);
        // With MainService reported running, a new KeepLiveService gives one MainService intent,
        // against two when nothing was running.
        Robolectric.buildService(KeepLiveService.class).create().startCommand(0, 1);
        assertEquals(Arrays.asList(MAIN), startedServices());

        // Creating TaskService must put it in the foreground on a channel, give one MainService
        // intent, and leave job 100 pending with the JobScheduler.
        TaskService task = Robolectric.buildService(TaskService.class).create().get();
        foregroundOnAChannel(task);
        assertEquals(Arrays.asList(MAIN), startedServices());
        JobInfo job = ((JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getPendingJob(100);
        assertNotNull(job);
        // The job must repeat and be persisted, so JobScheduler keeps it across a reboot.
        assertTrue(job.isPeriodic() && job.isPersisted());
        // With MainService reported running, a job start gives nothing. After the list is emptied,
        // the job start and the job stop together give two MainService intents.
        task.onStartJob(null);
        assertEquals(new ArrayList<String>(), startedServices());
        running();
        task.onStartJob(null);
        task.onStopJob(null);
        assertEquals(Arrays.asList(MAIN, MAIN), startedServices());
    }

    @Test
    public void aColdFixRestartsTheAppThroughTheSplash() {
        MainTabActivity main = open(MainTabActivity.class, null);
        // The service intent is kept to build MainService with it later. The loop after it clears
        // the started activities so that only the restart is seen.
        Intent start = shadowOf(app).getNextStartedService();
        while (shadowOf(app).getNextStartedActivity() != null) ;
        // the upgrade SDK reports a patch applied that needs a restart
        Beta.betaPatchListener.onApplySuccess("patched");
        // Applying the patch stores this flag. MainService's create reads it, finishes the open
        // screens, starts the splash in a new task and clears the flag.
        assertTrue(PreferencesManager.getInstance(app).getBoolean("REBOOT_AUTO_FLAG", false));
        Robolectric.buildService(MainService.class, start).create();
        assertTrue(main.isFinishing());
        Intent splash = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        assertTrue((splash.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertFalse(PreferencesManager.getInstance(app).getBoolean("REBOOT_AUTO_FLAG", true));
        // needReboot() answers true once and then false, so a later create of MainService does not
        // restart the app again.
        assertTrue(HotFixStatusUtils.getInstance().needReboot());
        assertFalse(HotFixStatusUtils.getInstance().needReboot());
        // the next start of the service does not restart again
        Robolectric.buildService(MainService.class, start).create();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aPushedNoticeBecomesANotificationThatOpensIt() throws Exception {
        login();
        // The token lets notices() read the server's list straight, outside the app.
        String token = AuthManager.getInstance(app).getUserBase().getTOKEN();
        // The second notice on the server is wrapped as push extras: action "notice", a message,
        // and the notice JSON as data.
        JsonObject notice = notices(token).get(1).getAsJsonObject(), extras = new JsonObject();
        extras.addProperty("action", "notice");
        extras.addProperty("msg", "新通知");
        extras.addProperty("data", notice.toString());
        // The broadcast carries the push action, the package as category and the package itself,
        // so the app's own receiver gets it.
        Intent push = new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).addCategory(app.getPackageName()).setPackage(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_MESSAGE, "新通知").putExtra(JPushInterface.EXTRA_EXTRA, extras.toString());
        app.sendBroadcast(push);
        waitFor("notification", () -> notification("通知") != null);
        Notification n = notification("通知");
        // The notification body must be the notice's MSGCOUNTENT field.
        assertEquals(notice.get("MSGCOUNTENT").getAsString(), String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)));
        // Sending the content intent stands for a tap. The detail screen must open and show that
        // notice.
        n.contentIntent.send();
        MyNoticeDetailActivity detail = openNext(MyNoticeDetailActivity.class);
        waitFor("notice shown", () -> screen(detail).contains("暑期课程上新"), detail);
        assertTrue(screen(detail).contains(notice.get("MSGCOUNTENT").getAsString()));
        // opened means read
        assertEquals("1", notices(token).get(1).getAsJsonObject().get("BESAW").getAsString());
    }

    /** The user's notices as the server holds them. */
    private JsonArray notices(String token) throws Exception {
        // Reads the notices over plain HTTP with the token and parses the "data" array with Gson,
        // so the read flag can be compared before and after the notice is opened.
        try (InputStreamReader r = new InputStreamReader(new URL(server.url() + "userMessage/listByAppUserId?TOKEN=" + token).openStream(), "UTF-8")) {
            return new JsonParser().parse(r).getAsJsonObject().getAsJsonArray("data");
        }
    }

    @Test
    public void theCrashScreenRestartsThroughTheSplashAndChecksForAnUpdate() throws Exception {
        // The exception is thrown uncaught on a fresh thread, so it reaches the app's default
        // handler. The crash screen must then be the next started activity.
        Thread t = new Thread(() -> {
            throw new IllegalStateException("崩溃");
        });
        t.start();
        t.join();
        HintCrashActivity crash = openNext(HintCrashActivity.class);
        assertTrue(screen(crash).contains("程序出现异常，给您带来不便，非常抱歉"));
        // the version check asks the upgrade SDK, whose server can't be reached here: no newer version, the user is told
        crash.findViewById(R.id.frame_act_crash_update).performClick();
        assertNull(Beta.getUpgradeInfo());
        assertEquals("我们正在加紧开发新版本修复此问题!", lastToast());
        // With no upgrade info, pressing update only toasts and starts no screen.
        assertNull(shadowOf(app).getNextStartedActivity());

        crash.findViewById(R.id.frame_act_crash_restart).performClick();
        assertTrue(crash.isFinishing());
        // The splash is opened with the exact intent the restart button started. It is given 600
        // ms, and then the main screen must follow.
        open(SplashActivity.class, openNextIntent(SplashActivity.class));
        idleFor(600);
        openNext(MainTabActivity.class);
    }

    private Intent openNextIntent(Class<?> expected) {
        // Pops the next started activity and fails unless it is of the expected class. The intent
        // is returned so it can be opened.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void theRelaunchRouterStartsTheSplashOnlyWhenTheMainScreenIsNotAlive() {
        // With no main screen alive, the router finishes at once and starts the splash. Once a
        // main screen has been opened, a second router finishes without starting anything.
        TransparentLogicJumpActivity router = open(TransparentLogicJumpActivity.class, null);
        assertTrue(router.isFinishing());
        openNextIntent(SplashActivity.class);

        open(MainTabActivity.class, null);
        while (shadowOf(app).getNextStartedActivity() != null) ;
        router = open(TransparentLogicJumpActivity.class, null);
        assertTrue(router.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
