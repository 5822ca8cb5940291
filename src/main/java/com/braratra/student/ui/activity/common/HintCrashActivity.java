/*
 * Crash screen built on CrashActivity that supplies its restart and update actions. Restart asks
 * AppManager to relaunch the app at SplashActivity. Update fetches the latest version info and
 * compares it with the installed version name. If the result is NONE it shows a toast saying a fix
 * is in development, and in every case it then calls downloadAPKWithDialog with appApi and the
 * fetched version.
 */
package com.braratra.student.ui.activity.common;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.braratra.student.ui.activity.SplashActivity;
import com.braratra.student.utils.version.UpdateType;
import com.braratra.student.utils.version.VersionManager;
import com.braratra.student.utils.version.callback.OnVersionListener;

import custom.base.entity.Version;
import custom.base.utils.AppUtils;
import custom.base.utils.ToastUtil;
import custom.frame.ui.activity.AppManager;
import custom.frame.ui.activity.CrashActivity;

import retrofit2.Call;

public class HintCrashActivity extends CrashActivity {

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    @Override
    public void onRestartClick() {
        AppManager.getInstance().rebootApplication(this, false, SplashActivity.class);
    }

    @Override
    public void onUpdateClick() {
        VersionManager.getInstance(this)
                .getVersion(this,
                        new OnVersionListener() {
                            @Override
                            public void onGetVersion(Version version) {
                                // Compares the installed version name, read through AppUtils, with
                                // the fetched version to get the update type.
                                UpdateType updateType = VersionManager.getInstance(getActivity()).getUpdateType(AppUtils.getVersionName(getActivity()), version);
                                switch (updateType) {

                                    case NONE:
                                        ToastUtil.releaseShow(HintCrashActivity.this.getActivity(), "我们正在加紧开发新版本修复此问题!");
                                        break;
                                }
                                // Runs after the switch for every update type, NONE included.
                                VersionManager.getInstance(HintCrashActivity.this.getActivity())
                                        .downloadAPKWithDialog(HintCrashActivity.this.getActivity(),
                                                appApi, version);
                            }

                            @Override
                            public void onGetVersionFail(Call call, Throwable t) {

                            }
                        });
    }
}
