/*
 * JobService that keeps MainService running. On creation it starts MainService and schedules
 * itself as a periodic job with id 100 that persists across reboots. Each job start or stop checks
 * whether MainService is among the running services and starts it if it is not. On Android O and
 * later, MainService is started with startForegroundService and this service calls startForeground
 * itself. Both job callbacks return false, since no work continues after they return.
 */
package com.braratra.student.service;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.braratra.student.R;

import custom.base.log.MLog;
import custom.base.utils.notification.NotificationUtils;

import java.util.List;

@TargetApi (Build.VERSION_CODES.LOLLIPOP)
public class TaskService extends JobService {

    private final String TAG = "TaskService";

    // In milliseconds, the unit that setPeriodic takes.
    private static final int JOB_INTERVAL = 10;

    public TaskService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // On Android O and later, MainService is started in the foreground form and this service
        // posts its own notification with id 1.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1){
            startForegroundService(new Intent(this, MainService.class));
            startJobScheduler();
            startForeground(1, NotificationUtils.getInstance(this).createServiceNotification(R.mipmap.ic_launcher));
        }else {
            startService(new Intent(this, MainService.class));
            startJobScheduler();
        }

    }
    public void startJobScheduler() {
        // Runs on every onCreate, and scheduling the same job id 100 again replaces the earlier
        // job. Any failure only prints a stack trace.
        try {
            //实例化一个JobScheduler，并设置执行的时间间隔。
            JobInfo.Builder builder=new JobInfo.Builder(
                    // job ID
                    100,
                    new ComponentName(getPackageName(),
                            TaskService.class.getName()));
            // 循环执行时间
            builder.setPeriodic(JOB_INTERVAL);
            // 是否重启设备后继续工作
            builder.setPersisted(true);
            // 选择NETWORK_TYPE_NONE这个参数表示无论是否有网络JobService都会开始执行
            builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_NONE);
            JobScheduler scheduler = (JobScheduler) getSystemService(JOB_SCHEDULER_SERVICE);
            //开始定时执行该系统任务
            scheduler.schedule(builder.build());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public boolean onStartJob(final JobParameters params) {
        MLog.e(TAG, "on onStartJob service cycle");

        startMainService();

        // Returning false marks the job finished as soon as startMainService returns, so
        // jobFinished is never needed.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        MLog.e(TAG, "on onStopJob service cycle");
        startMainService();
        // Returning false tells JobScheduler not to retry this run, while the periodic schedule
        // stays in place.
        return false;
    }

    /**
     * 启动主服务
     */
    private void startMainService() {
        // Uses this class's own isServiceExisted, which matches on the fully qualified class name.
        boolean isAlive = isServiceExisted(getApplicationContext(), "com.braratra.student.service.MainService");
        MLog.stressD("MainService alive-> " + isAlive);
        if (!isAlive) {
            MLog.stressD("重新启动对讲服务");
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
                Intent service = new Intent(getApplicationContext(), MainService.class);
                startForegroundService(service);
            } else {
                Intent service = new Intent(getApplicationContext(), MainService.class);
                startService(service);
            }
        }
    }

    /**
     * 判断其他服务是否开启
     */
    public static boolean isServiceExisted(Context context, String className) {
        // Scans ActivityManager's running services and returns true at the first class-name match.
        // It returns false for an empty list or when no service matches.
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(
                        Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> serviceList
                = activityManager.getRunningServices(Integer.MAX_VALUE);
        if (!(serviceList.size() > 0)) {
            return false;
        }
        for (int i = 0; i < serviceList.size(); i++) {
            ActivityManager.RunningServiceInfo serviceInfo = serviceList.get(i);
            ComponentName serviceName = serviceInfo.service;
            if (serviceName.getClassName().equals(className)) {
                return true;
            }
        }
        return false;
    }

}
