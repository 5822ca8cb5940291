/*
 * Runs the one-time, process-wide setup before any screen opens. It sets the global launch mode,
 * installs the crash screen, and starts image loading, Aria downloads, the download helper, cached
 * own-user info, JPush, UMeng share and Bugly. The launch mode is set first because the JPush and
 * Bugly steps later read isDebugMode from it. The Bugly hot-fix callbacks record each patch
 * outcome in HotFixStatusUtils, and a successful apply also sets a stored preference flag.
 */
package com.braratra.student;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import cn.jpush.android.api.JPushInterface;

import com.arialyy.aria.core.Aria;
import com.braratra.student.ui.activity.common.HintCrashActivity;
import com.braratra.student.utils.download.FileDownLoadUtil2;
import com.braratra.student.utils.hotifx.HotFixStatusUtils;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.interfaces.BetaPatchListener;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.umeng.socialize.UMShareAPI;

import custom.base.data.ConstantsPreference;
import custom.base.data.Global;
import custom.base.utils.ImageLoadUtil;
import custom.base.utils.PreferencesManager;
import custom.frame.ui.activity.CrashActivity;

/**
 * 应用入口：在任何界面之前完成一次性初始化
 */
public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Global.getInstance().setLaunchMode(Global.Launch.DEBUG);
        CrashActivity.install(this, HintCrashActivity.class);
        ImageLoadUtil.getInstance().init(this);
        Aria.init(this);
        // The helper is given the application context, which lives as long as the process rather
        // than any one activity.
        FileDownLoadUtil2.getInstance().initApplicationContext(this);
        MySelfInfo.getInstance().getCache(this);
        JPushInterface.setDebugMode(Global.getInstance().isDebugMode());
        JPushInterface.init(this);
        UMShareAPI.get(this);
        initBugly();
    }

    /**
     * 升级与热修复，应用 ID 取自 AndroidManifest 的 meta-data BUGLY_APPID
     */
    private void initBugly() {
        Beta.betaPatchListener = new BetaPatchListener() {
            @Override
            public void onPatchReceived(String patchFile) {
            }

            @Override
            public void onDownloadReceived(long savedLength, long totalLength) {
            }

            @Override
            public void onDownloadSuccess(String msg) {
            }

            @Override
            public void onDownloadFailure(String msg) {
            }

            @Override
            public void onApplySuccess(String msg) {
                // 补丁生效需重启
                HotFixStatusUtils.getInstance().setFixStatus(HotFixStatusUtils.FIX_STATUS.COLD_FIX);
                // Stored in preferences rather than held in memory, so a later process can still
                // see that a restart was requested after the patch applied.
                PreferencesManager.getInstance(MyApplication.this).putBoolean(ConstantsPreference.REBOOT_AUTO_FLAG, true);
            }

            @Override
            public void onApplyFailure(String msg) {
                HotFixStatusUtils.getInstance().setFixStatus(HotFixStatusUtils.FIX_STATUS.OTHER);
            }

            @Override
            public void onPatchRollback() {
            }
        };
        // Stays null when the manifest has no meta-data bundle or lacks the key, and Bugly.init
        // then receives null as the app ID.
        String appId = null;
        try {
            ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) appId = info.metaData.getString("BUGLY_APPID");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The third argument is Bugly's debug switch, taken from the launch mode set at the top of
        // onCreate.
        Bugly.init(this, appId, Global.getInstance().isDebugMode());
    }
}
