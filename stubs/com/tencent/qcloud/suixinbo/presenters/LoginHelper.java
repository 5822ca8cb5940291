// Plain stand-in for the live SDK login (live/IM service can't be had here): a login with a non-empty sign from the backend succeeds, with none it fails; told on the main thread.
package com.tencent.qcloud.suixinbo.presenters;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.qcloud.suixinbo.presenters.viewinface.LoginView;

public class LoginHelper {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LoginView loginView;

    public LoginHelper(Context context, LoginView loginView) {
        this.loginView = loginView;
    }

    public void iLiveLogin(String identifier, final String userSig) {
        final boolean ok = !TextUtils.isEmpty(userSig);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (loginView == null) return;
                if (ok) {
                    loginView.loginSucc();
                } else {
                    loginView.loginFail("ILiveLogin", -1, "签名为空");
                }
            }
        });
    }

    public void onDestory() {
        handler.removeCallbacksAndMessages(null);
        loginView = null;
    }
}
