/*
 * Base screen shown after an uncaught exception. install replaces the default handler, so a crash
 * on any thread is logged and opens the given subclass in a fresh task. The layout provides
 * restart and update buttons, whose clicks go to the two abstract methods.
 */
package custom.frame.ui.activity;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import custom.base.log.MLog;
import custom.frame.R;

/**
 * 崩溃提示界面基类：install 后，未捕获的异常会打开该子类界面，提供重新启动和检查更新
 */
public abstract class CrashActivity extends BaseActivity {

    /**
     * 设置未捕获异常的处理：打开 crashActivity；主线程崩溃时随后结束当前进程
     */
    public static void install(final Application application, final Class<? extends CrashActivity> crashActivity) {
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable e) {
                MLog.e("crash", android.util.Log.getStackTraceString(e));
                Intent intent = new Intent(application, crashActivity);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                // Starting an activity from the application context needs NEW_TASK; CLEAR_TASK
                // removes the screens of the crashed task.
                application.startActivity(intent);
                // Only a main-thread crash ends the process; for any other thread the handler
                // simply returns.
                if (thread == Looper.getMainLooper().getThread()) {
                    android.os.Process.killProcess(android.os.Process.myPid());
                    System.exit(10);
                }
            }
        });
    }

    @Override
    public int getLayoutID() {
        return R.layout.frame_act_crash;
    }

    @Override
    public void initListener() {
        super.initListener();
        // Both buttons use this activity as their listener, so their clicks reach onClick(v,
        // clickID) through BaseActivity.
        findViewById(R.id.frame_act_crash_restart).setOnClickListener(this);
        findViewById(R.id.frame_act_crash_update).setOnClickListener(this);
    }

    @Override
    public void onClick(View v, int clickID) {
        if (clickID == R.id.frame_act_crash_restart) {
            onRestartClick();
        } else if (clickID == R.id.frame_act_crash_update) {
            onUpdateClick();
        }
    }

    public abstract void onRestartClick();

    public abstract void onUpdateClick();
}
