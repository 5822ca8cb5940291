// Plain stand-in for the Umeng share SDK (share service can't be had here): share() tells the listener onStart, then onResult for the platform, as the SDK does after a share.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private SHARE_MEDIA platform;
    private String text;
    private UMWeb web;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        final UMShareListener shareListener = listener;
        final SHARE_MEDIA sharePlatform = platform;
        if (shareListener == null) return;
        shareListener.onStart(sharePlatform);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                shareListener.onResult(sharePlatform);
            }
        });
    }
}
