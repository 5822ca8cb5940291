/*
 * Works as a pass-through screen. If AppManager has no live MainTabActivity, it closes every
 * tracked activity and starts SplashActivity so the app goes through its normal startup again. In
 * both cases it finishes itself straight away.
 */
package com.braratra.student.ui.activity.common;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.braratra.student.R;
import com.braratra.student.ui.activity.SplashActivity;
import com.braratra.student.ui.activity.main.MainTabActivity;

import custom.frame.ui.activity.AppManager;
import custom.frame.ui.activity.BaseActivity;

/**
 * 透明界面逻辑跳转页面
 */

public class TransparentLogicJumpActivity extends BaseActivity {
    @Override
    public int getLayoutID() {
        return R.layout.act_transparent_logic_jump;
    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        //判断主页面是否打开，未打开则关闭所有页面并重新进入闪屏
        if (!AppManager.getInstance().activityExists(MainTabActivity.class)){
            AppManager.getInstance().finishAllActivity();
            Intent intent = new Intent(getApplicationContext(), SplashActivity.class);
            // The flag starts SplashActivity in a new task, so it becomes the root after the other
            // activities are finished.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        // Runs on both branches, so this screen is always finished by the end of initData.
        finish();
    }
}
