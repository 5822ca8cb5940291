/*
 * Keeps MainService running by checking for it and restarting it. Each start command checks
 * whether MainService is in the running-service list and starts it if absent. It then starts a
 * CycleUtile loop whose onCycle repeats that check, and binds to MainService so that a disconnect
 * triggers a restart and a rebind. On API levels above N_MR1 it uses foreground starts and calls
 * startForeground in onCreate. When destroyed, it starts itself again. Its binder reports TAG
 * through MyProcessAIDL to whichever component binds it.
 */
package com.braratra.student.service;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.braratra.student.MyProcessAIDL;
import com.braratra.student.R;

import custom.base.log.MLog;
import custom.base.utils.CycleUtile;
import custom.base.utils.notification.NotificationUtils;

import java.util.List;

@TargetApi(value = Build.VERSION_CODES.LOLLIPOP)
public class KeepLiveService extends Service implements CycleUtile.onCycleListener
{
    public static final String TAG="KeepLiveService";

    /**
     * Created once in onCreate and reused for every bindService call and for the unbind in
     * onDestroy.
     */
    private MyServiceConnection mMyServiceConnection;

    /**
     * Stays null until the first onStartCommand, which is why onDestroy checks it before stopping.
     */
    private CycleUtile cycleUtile=null;
    
    /**
     * Period passed to startCycle together with this service as the listener.
     */
    final int CYCLE_TIME=60000;

    @Override
    public void onCreate()
    {
        super.onCreate();

        Log.e(TAG,"KeepLiveService onCreate() executed");



        // Assigned before any client can bind, so onBind never returns null.
        mBinder=new localBinder();

        if(mMyServiceConnection==null)
        {
            mMyServiceConnection = new MyServiceConnection();
        }

        // A service launched with startForegroundService must call startForeground soon after, or
        // the system stops the app. Calling it here covers restarts from this service and from
        // onDestroy.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1)
        {

            startForeground(1, NotificationUtils.getInstance(this).createServiceNotification(R.mipmap.ic_launcher));

        }
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        Log.e(TAG,"KeepLiveService onStartCommand() executed");
        // The name must equal MainService's fully qualified class name, because isServiceExisted
        // compares class names exactly.
        boolean isAlive=isServiceExisted(getApplicationContext(), "com.braratra.student.service.MainService");

        MLog.stressD("MainService alive-> "+isAlive);

        if(!isAlive)
        {
            MLog.stressD("重新启动对讲服务");

            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1)
            {
                Intent i = new Intent(getApplicationContext(),MainService.class);
                startForegroundService(i);

            }
            else
            {
                Intent i = new Intent(getApplicationContext(),MainService.class);
                startService(i);
            }
        }


        if (cycleUtile == null) cycleUtile = new CycleUtile();
        // The isCycle check stops repeated start commands from starting a second loop.
        if (!cycleUtile.isCycle()) cycleUtile.startCycle(CYCLE_TIME, this);

        //绑定服务，监听连接断开
        bindService(new Intent(this, MainService.class), mMyServiceConnection, Context.BIND_IMPORTANT);


        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent)
    {
        return mBinder;
    }


    private localBinder mBinder;


    /**
     * 统一守护另一个服务
     */
    @Override
    public void onCycle()
    {
        // Repeats the liveness check from onStartCommand on each cycle, but does not bind again.
        boolean isAlive=isServiceExisted(getApplicationContext(), "com.braratra.student.service.MainService");

        MLog.stressD("MainService alive-> "+isAlive);

        if(!isAlive)
        {
            MLog.stressD("重新启动对讲服务");

            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1)
            {
                Intent i = new Intent(getApplicationContext(),MainService.class);
                startForegroundService(i);

            }
            else
            {
                Intent i = new Intent(getApplicationContext(),MainService.class);
                startService(i);
            }
        }



    }



    @Override
    public void onDestroy()
    {
        super.onDestroy();

        Intent localIntent = new Intent();

        // The service restarts itself on destroy, using the same version split as for MainService.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1)
        {

            localIntent.setClass(getApplicationContext(), KeepLiveService.class);
            startForegroundService(localIntent);

        }
        else
        {
            localIntent.setClass(getApplicationContext(), KeepLiveService.class);
            startService(localIntent);
        }
        // Stopping the loop here keeps onCycle from running after the service is gone.
        if (cycleUtile != null) cycleUtile.stopCycle();
        try {
            unbindService(mMyServiceConnection);
        } catch (IllegalArgumentException e) {
            // onStartCommand 未执行过，没有绑定
        }
    }

    /**
     * Exposes the service name through MyProcessAIDL so that a component bound to this service can
     * identify it.
     */
    private class localBinder extends MyProcessAIDL.Stub
    {

        @Override
        public String getServiceName() throws RemoteException
        {
            return TAG;
        }
    }

    private class MyServiceConnection implements ServiceConnection
    {
        //连接远程服务成功时执行
        @Override
        public void onServiceConnected(ComponentName name, IBinder service)
        {
            try
            {
                // asInterface wraps the binder, and getServiceName is then a remote call that may
                // throw RemoteException.
                MyProcessAIDL mLocalAidl= MyProcessAIDL.Stub.asInterface(service);
                Log.e(TAG,"连接"+mLocalAidl.getServiceName()+"服务成功");
            } catch (RemoteException e) {
                e.printStackTrace();
            }

        }
        //远程服务断开时执行
        @Override
        public void onServiceDisconnected(ComponentName name)
        {

            Log.e(TAG,"远程服务挂掉了,远程服务被杀死");

            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1)
            {

                // MainService is started before the rebind, so the new binding reaches a live
                // service.
                startForegroundService(new Intent(KeepLiveService.this, MainService.class));
            }
            else
            {
                startService(new Intent(KeepLiveService.this, MainService.class));
            }
            // Binding again with the same connection brings disconnect notices for the new
            // instance too.
            bindService(new Intent(KeepLiveService.this, MainService.class), mMyServiceConnection, Context.BIND_IMPORTANT);
        }
    }


    /**
     * 判断服务是否开启
     */
    public static boolean isServiceExisted(Context context, String className)
    {
        boolean isRunning = false;
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> serviceList = activityManager
                .getRunningServices(Integer.MAX_VALUE);
        // An empty list returns false early; the loop would give the same result.
        if (!(serviceList.size() > 0)) {
            return false;
        }
        for (int i = 0; i < serviceList.size(); i++) {
            ActivityManager.RunningServiceInfo serviceInfo = serviceList.get(i);
            ComponentName serviceName = serviceInfo.service;

            // Stops at the first service whose class name matches.
            if (serviceName.getClassName().equals(className)) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }

    private static final int GRAY_SERVICE_ID = -1001;

    //灰色保活
    public static class GrayInnerService extends Service
    {

        @Override
        public void onCreate()
        {
            super.onCreate();
        }

        @Override
        public int onStartCommand(Intent intent, int flags, int startId)
        {
            startForeground(GRAY_SERVICE_ID, new Notification());
            stopSelf();
            return super.onStartCommand(intent, flags, startId);
        }

        @Override
        public IBinder onBind(Intent intent)
        {
            // Throws on bind, so this service can only be started.
            throw new UnsupportedOperationException("Not yet implemented");
        }

        @Override
        public void onDestroy()
        {
            super.onDestroy();
        }
    }
}
