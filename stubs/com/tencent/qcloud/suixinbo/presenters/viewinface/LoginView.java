// Plain stand-in for the live login callback (live/IM service can't be had here): told whether the live login worked.
package com.tencent.qcloud.suixinbo.presenters.viewinface;

public interface LoginView {
    void loginSucc();

    void loginFail(String module, int errCode, String errMsg);
}
