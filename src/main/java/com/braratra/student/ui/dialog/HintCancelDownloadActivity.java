/*
 * Asks whether to cancel a download. Confirming stops the Aria task of the first download entity
 * for the url taken from the "url" extra, then runs the exit animation.
 */
package com.braratra.student.ui.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;

import custom.frame.ui.dialog.HintBaseActivity;

public class HintCancelDownloadActivity extends HintBaseActivity {
    String url = "";
    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setContentTxt("是否取消下载");
        url = getIntent().getStringExtra("url");
    }

    @Override
    public boolean isShowBackground() {
        return true;
    }

    @Override
    public void onCancelClick() {
    }

    @Override
    public void onEnterClick() {
        // If no entity matches the url, nothing is stopped, but the exit animation still runs.
        DownloadEntity entity = Aria.download(this).getFirstDownloadEntity(url);
        if (entity != null) Aria.download(this).load(entity.getId()).stop();
        enterExitAnim(false);

    }
}
