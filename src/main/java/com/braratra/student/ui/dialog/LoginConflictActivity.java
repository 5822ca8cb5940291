/*
 * Tells the user the login has expired and offers a re-login button; cancelling does nothing.
 */
package com.braratra.student.ui.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.braratra.student.ui.activity.user.LoginActivity;

import custom.frame.ui.dialog.HintBaseActivity;

public class LoginConflictActivity extends HintBaseActivity {

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setContentTxt("您的登录已经失效，请重新登录！谢谢。");
        setEnterTxt("重新登录");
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
        // Plays the exit animation first, then passes LoginActivity to startActivity.
        enterExitAnim(false);
        startActivity(LoginActivity.class);
    }
}
