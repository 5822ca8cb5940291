/*
 * Shows the About screen. After the base class loads act_about and binds tvVersion, initData
 * writes a fixed prefix plus the installed version name into that label, then calls Bugly Beta's
 * checkUpgrade. The listener and click hooks do nothing.
 */
package com.braratra.student.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.tencent.bugly.beta.Beta;
import com.braratra.student.R;

import custom.base.utils.AppUtils;
import custom.frame.ui.activity.BaseSlideActivity;

/**
 * desc   :关于界面
 */

public class AboutActivity extends BaseSlideActivity {

    @Bind(R.id.act_about_our_version)
    TextView tvVersion;


    @Override
    public int getLayoutID() {
        return R.layout.act_about;
    }

    @Override
    public void initObject(@NonNull Bundle savedInstanceState) {
        super.initObject(savedInstanceState);
    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // tvVersion is used directly here, so it must already be bound when initData runs.
        tvVersion.setText("学知味 " + AppUtils.getVersionName(this));

        // 手动检测升级
        Beta.checkUpgrade(false, false);

    }

    @Override
    public void initListener() {

    }
    @Override
    public void onClick(View v, int clickID) {

    }
}
