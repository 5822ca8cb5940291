/*
 * Shows a fullscreen launch screen and creates the area data singleton. It then waits 0.5 s in
 * debug mode or 2 s otherwise before opening MainTabActivity and calling AppManager's
 * finishAllActivity. Back presses are ignored while it waits.
 */
package com.braratra.student.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.WindowManager;

import com.braratra.student.R;
import com.braratra.student.ui.activity.main.MainTabActivity;
import com.braratra.student.ui.dialog.area.AreaDataManager;

import custom.base.data.Global;
import custom.base.utils.DelayUtil;
import custom.base.utils.PreferencesManager;
import custom.frame.ui.activity.AppManager;
import custom.frame.ui.activity.BaseActivity;

/**
 * desc   :启动界面
 */
public class SplashActivity extends BaseActivity {

    //===========================数据成员==================================
    private DelayUtil delayUtil = null;

    @Override
    public int getLayoutID() {
        return R.layout.act_splash;
    }

    @Override
    public boolean initStatusBar() {
       return false;
    }

    @Override
    public void befordCreateView(@NonNull Bundle savedInstanceState) {
        super.befordCreateView(savedInstanceState);
        // The fullscreen flag is set in befordCreateView, ahead of initData, so the splash is
        // shown without the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void initObject(@NonNull Bundle savedInstanceState) {
        super.initObject(savedInstanceState);
        delayUtil = new DelayUtil();
    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Called only for its side effect of creating the AreaDataManager instance with this
        // context; the returned instance is not kept.
        AreaDataManager.getInstance(this);
        //**************************************************************
        //延迟启动
        delayJump();
    }

    /**
     * 延迟跳转
     */
    private void delayJump() {
        int time=0;
        // Example: in debug mode time is 500 ms, otherwise 2*1000 = 2000 ms.
        if(Global.getInstance().isDebugMode()){
            time=500;
        }else{
            time=2*1000;
        }
        delayUtil.delay(time, new DelayUtil.OnDelayListener() {
            @Override
            public void onDelayFinish() {
                PreferencesManager preferencesManager=PreferencesManager.getInstance(SplashActivity.this);
                preferencesManager.getBoolean("pre_first_enter",true);

                startActivity(MainTabActivity.class);
                AppManager.getInstance().finishAllActivity();
            }

            @Override
            public void onDealing() {

            }
        });
    }

    /**
     * Left empty so back does nothing and the user stays on the splash until the delayed jump
     * fires.
     */
    @Override
    public void onBackPressed() {

    }
}
