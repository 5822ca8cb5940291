/*
 * Base class for video screens. It adds FLAG_KEEP_SCREEN_ON to the window before the content view
 * is built, so the screen stays on while the activity's window is shown, whether or not a video is
 * playing.
 */
package com.braratra.student.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.WindowManager;

import custom.frame.ui.activity.BaseActivity;

/**
 * 视频界面基类：播放期间屏幕常亮。横竖屏切换由各界面自己处理
 */
public abstract class BaseVideoActivity extends BaseActivity {

    @Override
    public void befordCreateView(@NonNull Bundle savedInstanceState) {
        super.befordCreateView(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
