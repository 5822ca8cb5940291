/*
 * Long-running service that hosts Aria download callbacks and keeps itself, KeepLiveService and
 * TaskService running. initData creates the binder and service connection, restarts the UI after a
 * flagged reboot, and goes foreground on Android O and later. It then registers with Aria and
 * listens for the DOWNLOAD_FILES broadcast, whose receiver creates or resumes one download per
 * URL. Aria calls the annotated handlers through the generated proxies, and the single-file
 * handlers keep one notification per task key. onStartCommand starts the companion services, runs
 * a 30 s liveness cycle and binds KeepLiveService, while onDestroy starts MainService again.
 */
package com.braratra.student.service;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.arialyy.annotations.Download;
import com.arialyy.annotations.DownloadGroup;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.task.DownloadGroupTask;
import com.arialyy.aria.core.task.DownloadTask;
import com.braratra.student.MyProcessAIDL;
import com.braratra.student.R;
import com.braratra.student.ui.activity.SplashActivity;
import com.braratra.student.ui.activity.common.MyDownloadActivity;
import com.braratra.student.utils.download.FileDownLoadUtil2;

import custom.base.data.ConstantsPreference;
import custom.base.log.MLog;
import custom.base.utils.BroadcastUtil;
import custom.base.utils.CycleUtile;
import custom.base.utils.PreferencesManager;
import custom.base.utils.ToastUtil;
import custom.base.utils.VibrateUtils;
import custom.base.utils.notification.NotificationUtils;
import custom.frame.service.BaseService;
import custom.frame.ui.activity.AppManager;

import java.io.File;
import java.util.List;

public class MainService extends BaseService implements CycleUtile.onCycleListener {

    /**
     * Also the name that the AIDL binder returns to connected peers.
     */
    public static final String TAG = "MainService";
    /**
     * Foreground notification id used by GrayInnerService.
     */
    private static final int GRAY_SERVICE_ID = -1001;
    private CycleUtile mCycleUtile = null;
    /**
     * 1000 × 30 = 30 000 ms between onCycle checks of KeepLiveService.
     */
    int CYCLE_TIME = 1000 * 30;
    /**
     * 本地服务
     */
    private MyServiceConnection mMyServiceConnection;
    /**
     * 返回一个binder以访问service
     */
    private localBinder mBinder;


    @Override
    public void initObject() {
        super.initObject();
    }

    @Override
    public void initData() {
        super.initData();
        Log.e(TAG, "MainService onCreate() executed");
        // The binder must exist before onBind can hand it out.
        mBinder = new localBinder();
        // One connection object is reused by every bind in onStartCommand and by the rebind in
        // onServiceDisconnected.
        if (mMyServiceConnection == null) {
            mMyServiceConnection = new MyServiceConnection();
        }
        // When REBOOT_AUTO_FLAG is set, the flag is cleared first so the restart happens once per
        // flag. All activities are then closed and SplashActivity is launched in a new task, which
        // a Service needs because it has no task of its own.
        boolean isReboot = PreferencesManager.getInstance(this).getBoolean(ConstantsPreference.REBOOT_AUTO_FLAG, false);
        if (isReboot) {
            MLog.testE("reboot");
            PreferencesManager.getInstance(this).putBoolean(ConstantsPreference.REBOOT_AUTO_FLAG, false);
            AppManager.getInstance().finishAllActivity();
            Intent intent = new Intent(this, SplashActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        // SDK above N_MR1 means Android O and later. There, a service started with
        // startForegroundService must call startForeground soon, and id 1000 is used for its
        // persistent notification.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            startForeground(1000, NotificationUtils.getInstance(this).createServiceNotification(R.mipmap.ic_launcher));
        }
        // Registers this object with Aria so the @Download and @DownloadGroup methods below
        // receive callbacks through the generated listener proxies.
        Aria.download(this).register();
        // downloadReceiver is already assigned here, because field initializers run before
        // initData.
        BroadcastUtil.getInstance().registerReceiver(getApplicationContext(), "com.braratra.student.DOWNLOAD_FILES", downloadReceiver);
    }

    /**
     * getNoRepeatMapID turns the task key into a notification id. Later running, stop, cancel,
     * fail and complete callbacks for the same task therefore address this same notification. The
     * shared intent field is pointed at MyDownloadActivity and attached to the notification.
     */
    @Download.onTaskStart
    void taskStart(DownloadTask task) {
        intent.setClass(getApplicationContext(), MyDownloadActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        NotificationUtils.getInstance(getApplicationContext())
                .createDefaultNotification(null, NotificationUtils.getNoRepeatMapID(task.getKey()), "开始下载", "0%", "开始下载", 0, 1000, false, false, 8, R.mipmap.ic_launcher, intent, null, true, 0);
        ToastUtil.releaseShow(getApplicationContext(), "开始下载-" + task.getTaskName());
    }

    /**
     * Resume builds the same notification as start, so the text reads 0% until the next running
     * callback updates it.
     */
    @Download.onTaskResume
    void taskResume(DownloadTask task) {
        intent.setClass(getApplicationContext(), MyDownloadActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        NotificationUtils.getInstance(getApplicationContext())
                .createDefaultNotification(null, NotificationUtils.getNoRepeatMapID(task.getKey()), "开始下载", "0%", "开始下载", 0, 1000, false, false, 8, R.mipmap.ic_launcher, intent, null, true, 0);
        ToastUtil.releaseShow(getApplicationContext(), "开始下载-" + task.getTaskName());
    }

    @Download.onTaskRunning
    void taskRunning(DownloadTask task) {
        // The task percent becomes both the notification text and its progress value; for example,
        // 42 shows "42%".
        MLog.testE(task.getPercent() + "%");
        NotificationUtils.getInstance(getApplicationContext())
                .setContent(NotificationUtils.getNoRepeatMapID(task.getKey()), task.getPercent() + "%")
                .setProgress(NotificationUtils.getNoRepeatMapID(task.getKey()), task.getPercent());
        // The notification is republished so the content and progress changes above become
        // visible.
        NotificationUtils.getInstance(getApplicationContext()).notify(NotificationUtils.getNoRepeatMapID(task.getKey()));
    }

    /**
     * Stop, cancel and fail all remove the task's notification, and a later start or resume
     * creates it again.
     */
    @Download.onTaskStop
    void taskStop(DownloadTask task) {
        NotificationUtils.getInstance(getApplicationContext()).removeNotification(NotificationUtils.getNoRepeatMapID(task.getKey()));
    }

    @Download.onTaskCancel
    void taskCancel(DownloadTask task) {
        NotificationUtils.getInstance(getApplicationContext()).removeNotification(NotificationUtils.getNoRepeatMapID(task.getKey()));
    }

    @Download.onTaskFail
    void taskFail(DownloadTask task) {
        ToastUtil.releaseShow(getApplicationContext(), "下载失败-" + task.getTaskName());
        NotificationUtils.getInstance(getApplicationContext()).removeNotification(NotificationUtils.getNoRepeatMapID(task.getKey()));
    }

    /**
     * Completion vibrates for 50 ms, removes the task's notification and shows a toast.
     */
    @Download.onTaskComplete
    void taskComplete(DownloadTask task) {
        VibrateUtils.vibrate(getApplicationContext(), 50L);
        NotificationUtils.getInstance(getApplicationContext()).removeNotification(NotificationUtils.getNoRepeatMapID(task.getKey()));
        MLog.testE(task.getTaskName() +"下载完成 ");
        ToastUtil.releaseShow(getApplicationContext(), "下载完成");
    }

    /**
     * Group callbacks only write test logs and show no notifications or toasts.
     */
    @DownloadGroup.onPre
    void onGroupPre(DownloadGroupTask task) {
        MLog.testE("onGroupPre" + task.getKey());
    }

    @DownloadGroup.onTaskStart
    void groupTaskStart(DownloadGroupTask task) {
        MLog.testE("onGroupPre" + task.getEntity().getKey());
    }

    @DownloadGroup.onTaskResume
    void groupTaskResume(DownloadGroupTask task) {
        MLog.testE("groupTaskResume" + task.getEntity().getKey());
    }

    @DownloadGroup.onTaskStop
    void groupTaskStop(DownloadGroupTask task) {
        MLog.testE("groupTaskStop" + task.getEntity().getKey());
    }

    @DownloadGroup.onTaskCancel
    void groupTaskCancel(DownloadGroupTask task) {
        MLog.testE("groupTaskCancel" + task.getEntity().getKey());
    }

    @DownloadGroup.onTaskFail
    void groupTaskFail(DownloadGroupTask task) {
        MLog.testE("groupTaskFail" + task.getEntity().getKey());
    }

    @DownloadGroup.onTaskComplete
    void groupTaskComplete(DownloadGroupTask task) {
        MLog.testE("groupTaskComplete" + task.getEntity().getDirPath());
    }

    @DownloadGroup.onTaskRunning
    void groupTaskRunning(DownloadGroupTask task) {
        MLog.testE("groupTaskRunning" + task.getPercent() + "   " + task.getTaskName() + "   " + task.getEntity().getAlias());
    }

    /**
     * Expects the string-list extras "urls" and "names" plus a "group" string. If any of them is
     * missing, nothing happens, and if the list sizes differ, only a toast is shown. Entries are
     * paired by index, so urls[i] is saved to names[i].
     */
    BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            List<String> urls = intent.getStringArrayListExtra("urls");
            String group = intent.getStringExtra("group");
            List<String> savePaths = intent.getStringArrayListExtra("names");
            if (urls != null && savePaths != null && group != null) {
                if (urls.size() != savePaths.size()) {
                    ToastUtil.releaseShow(MainService.this.getApplicationContext(), "下载链接数量和名称数量不匹配");
                } else {
                    for (int i = 0; i < urls.size(); i++) {
                        MLog.testE("开始下载 " + urls.get(i)+"  保存在 "+savePaths.get(i));
                        // 已有该链接的任务时继续该任务，否则新建任务
                        DownloadEntity entity = FileDownLoadUtil2.getInstance().getAriaDownload().getFirstDownloadEntity(urls.get(i));
                        // getFirstDownloadEntity looks up an existing Aria record for the URL.
                        // When there is none, a new task is created at the given path.
                        if (entity == null) {
                            // 3.8.16 refuses a path whose folder does not exist yet
                            new File(savePaths.get(i)).getParentFile().mkdirs();
                            FileDownLoadUtil2.getInstance().getAriaDownload().load(urls.get(i)).setFilePath(savePaths.get(i)).create();
                        } else {
                            // An existing task is resumed by its entity id, and savePaths[i] is
                            // not applied on this branch.
                            FileDownLoadUtil2.getInstance().getAriaDownload().load(entity.getId()).resume();
                        }
                    }
                }
            }
        }
    };
    /**
     * One intent is shared by taskStart and taskResume, and each call resets its class and flags
     * on the same instance.
     */
    Intent intent = new Intent();


    @Override
    public void initListener() {
        super.initListener();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returns the AIDL binder, so a peer bound to this service can call getServiceName.
        return mBinder;
    }


    /**
     * CycleUtile calls this every CYCLE_TIME after startCycle. It repeats the KeepLiveService
     * check that startKeepLiveService runs once per onStartCommand.
     */
    @Override
    public void onCycle() {
        //进行守护进程的存活检测
        boolean isAlive = isServiceExisted(getApplicationContext(), "com.braratra.student.service.KeepLiveService");
        MLog.stressD("KeepLiveService alive-> " + isAlive);
        if (!isAlive) {
            MLog.stressD("重新启动守护服务");
            // On Android O and later, a background start must use startForegroundService, and
            // KeepLiveService then has to enter the foreground itself.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
                Intent service = new Intent(getApplicationContext(), KeepLiveService.class);
                startForegroundService(service);
            } else {
                Intent service = new Intent(getApplicationContext(), KeepLiveService.class);
                startService(service);
            }

        }

    }





    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e(TAG, "MainService onStartCommand() executed");


        // Both companion services are requested before the cycle starts and before the bind below.
        startKeepLiveService();
        startTaskService();
        // The CycleUtile is created once and started only when it is not already cycling, so
        // repeated onStartCommand calls do not stack timers.
        if (mCycleUtile == null) {
            mCycleUtile = new CycleUtile();
            MLog.stressD("MainService 重新实例化循环");
        }
        if (!mCycleUtile.isCycle()) {
            mCycleUtile.startCycle(CYCLE_TIME, MainService.this);
            MLog.stressD("MainService 重新开启循环 ");
        }
        // Binds again on every onStartCommand using the same connection. BIND_IMPORTANT raises
        // KeepLiveService's importance while the binding lasts.
        bindService(new Intent(this, KeepLiveService.class), mMyServiceConnection, Context.BIND_IMPORTANT);

        // START_STICKY asks the system to recreate this service after its process is killed.
        return START_STICKY;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e(TAG, "MainService  onDestroy() executed");
        //销毁后重新开启一个
        Intent localIntent = new Intent();
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            localIntent.setClass(getApplicationContext(), MainService.class);
            startForegroundService(localIntent);
        } else {
            localIntent.setClass(getApplicationContext(), MainService.class);
            startService(localIntent);

        }
        // Unregistering throws if the receiver is not registered with this context, and that
        // failure is only logged.
        try {
            if (downloadReceiver!=null) getApplicationContext().unregisterReceiver(downloadReceiver);
        }catch (Exception e){
            MLog.e("下载广播取消注册失败");
        }
        if (mCycleUtile != null) mCycleUtile.stopCycle();
        try {
            unbindService(mMyServiceConnection);
        } catch (IllegalArgumentException e) {
            // onStartCommand 未执行过，没有绑定
        }

    }


    /**
     * 启动守护进程
     */
    private void startKeepLiveService() {
        //守护服务的存活检测
        boolean isAlive = isServiceExisted(getApplicationContext(), "com.braratra.student.service.KeepLiveService");
        MLog.stressD("KeepLiveService alive-> " + isAlive);
        if (!isAlive) {
            MLog.stressD("重新启动守护服务");
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
                Intent service = new Intent(getApplicationContext(), KeepLiveService.class);
                startForegroundService(service);
            } else {
                Intent service = new Intent(getApplicationContext(), KeepLiveService.class);
                startService(service);
            }
        }
    }

    /**
     * 重新启动定时唤醒服务
     */
    private void startTaskService() {
        //任务服务的存活检测
        boolean isAlive = isServiceExisted(getApplicationContext(), "com.braratra.student.service.TaskService");
        MLog.stressD("TaskService alive-> " + isAlive);
        if (!isAlive) {
            MLog.stressD("重新启动任务服务");
            // The LOLLIPOP gate matches TaskService's @TargetApi, since JobService exists only
            // from API 21. Below that level, nothing is started.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
                    Intent service = new Intent(getApplicationContext(), TaskService.class);
                    startForegroundService(service);
                } else {
                    Intent service = new Intent(getApplicationContext(), TaskService.class);
                    startService(service);
                }
            }
        }
    }

    /**
     * 通过AIDL返回服务名的binder
     */
    private class localBinder extends MyProcessAIDL.Stub {
        @Override
        public String getServiceName() throws RemoteException {
            // The only AIDL call; returning TAG lets a bound peer confirm which service it
            // reached.
            return MainService.TAG;
        }
    }

    /**
     * 连接远程服务
     */
    private class MyServiceConnection implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            try {
                // asInterface wraps the binder for calling. getServiceName is then a cross-process
                // call that may throw RemoteException.
                MyProcessAIDL process = MyProcessAIDL.Stub.asInterface(iBinder);
                //使用AIDL对象调用远程服务中定义的方法
                Log.e(TAG, "连接" + process.getServiceName() + "服务成功");
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // Starts KeepLiveService again and rebinds with the same connection, so a killed peer
            // is brought back and the binding is renewed.
            Log.e(TAG, "远程服务挂掉了,远程服务被杀死");
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
                startForegroundService(new Intent(MainService.this, KeepLiveService.class));
            } else {
                startService(new Intent(MainService.this, KeepLiveService.class));
            }
            bindService(new Intent(MainService.this, KeepLiveService.class), mMyServiceConnection, Context.BIND_IMPORTANT);
        }
    }


    /********************************************* 工具 *************************************************/

    /**
     * 判断服务是否开启
     */
    public static boolean isServiceExisted(Context context, String className) {
        // Compares each running service's full class name against className. It returns false for
        // an empty list and true on the first match, so className must be fully qualified, such as
        // "com.braratra.student.service.KeepLiveService".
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

    /******************************************** 提高service 存活率 *****************************************************/

    /**
     * 以相同ID进入前台后立即停止自身的辅助服务
     */
    public static class GrayInnerService extends Service {

        @Override
        public void onCreate() {
            super.onCreate();
        }

        /**
         * Enters the foreground under GRAY_SERVICE_ID with an empty Notification, then stopSelf
         * ends the service straight away.
         */
        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
            startForeground(GRAY_SERVICE_ID, new Notification());
            stopSelf();
            return super.onStartCommand(intent, flags, startId);
        }

        @Override
        public IBinder onBind(Intent intent) {
            // Binding is not supported, and any bind to this class throws.
            throw new UnsupportedOperationException("Not yet implemented");
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
        }
    }

}
