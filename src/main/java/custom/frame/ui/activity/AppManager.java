/*
 * Process-wide registry of live activities. BaseActivity adds itself in onCreate and removes
 * itself in onDestroy. The registry is used to finish every screen at once or to restart the app
 * from a chosen activity.
 */
package custom.frame.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * 界面管理：保存已创建的 Activity，用于关闭全部界面和重启应用
 */
public class AppManager {

    private static AppManager instance = null;

    private final List<Activity> activityList = new ArrayList<>();

    public static AppManager getInstance() {
        // The null check runs inside the class lock, so two threads cannot each create an
        // instance.
        synchronized (AppManager.class) {
            if (instance == null) {
                instance = new AppManager();
            }
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityList.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityList.remove(activity);
    }

    /**
     * 关闭所有保存的界面
     */
    public void finishAllActivity() {
        // The loop runs over a copy, so a removeActivity call made while it iterates cannot
        // disturb it. Removing an activity after clear() is a no-op.
        for (Activity activity : new ArrayList<>(activityList)) {
            if (!activity.isFinishing()) activity.finish();
        }
        activityList.clear();
    }

    /**
     * 是否有未关闭的该类界面
     */
    public boolean activityExists(Class<?> cls) {
        for (Activity activity : activityList) {
            // Only the exact class matches; an instance of a subclass of cls does not count.
            if (activity.getClass() == cls && !activity.isFinishing()) return true;
        }
        return false;
    }

    /**
     * 关闭所有界面并从 cls 重新进入，isKillProcess 为 true 时随后结束当前进程
     */
    public void rebootApplication(Context context, boolean isKillProcess, Class<?> cls) {
        finishAllActivity();
        Intent intent = new Intent(context.getApplicationContext(), cls);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.getApplicationContext().startActivity(intent);
        if (isKillProcess) android.os.Process.killProcess(android.os.Process.myPid());
    }
}
