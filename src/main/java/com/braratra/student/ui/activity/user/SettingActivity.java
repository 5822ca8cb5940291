/*
 * Settings screen that shows a logout entry only while the user is authenticated, and handles taps
 * on its three entries. initData reads the auth state to set the logout text's visibility.
 * initListener registers the activity as click listener on all three views, and onClick tells them
 * apart by comparing clickID with each view's id. Logout goes through a confirm dialog before the
 * auth state is cleared. The address-manage entry opens only after an auth check passes.
 */
package com.braratra.student.ui.activity.user;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.braratra.student.R;
import com.braratra.student.utils.auth.AuthManager;
import com.braratra.student.view.TitleNormal;

import custom.base.utils.ToastUtil;
import custom.frame.ui.activity.BaseSlideActivity;
import custom.frame.ui.dialog.SimpleHintDialog;
import custom.frame.ui.dialog.listener.OnEnterClickListener;

public class SettingActivity extends BaseSlideActivity {
    /**
     * The generated SettingActivity$$ViewBinder assigns these fields directly, so they cannot be
     * private and their ids must match the ones used there.
     */
    @Bind(R.id.title)
    TitleNormal titleNormal;

    @Bind(R.id.act_setting_exit_login)
    TextView tvExitLogin;
    @Bind(R.id.act_setting_change_password)
    LinearLayout llChangePassword;
    @Bind(R.id.act_setting_address_manage)
    LinearLayout llAddressManage;

    @Override
    public int getLayoutID() {
        return R.layout.act_setting;
    }

    @Override
    public void initObject(@NonNull Bundle savedInstanceState) {
        super.initObject(savedInstanceState);
    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Visibility is decided here at setup. After that, only the dialog's confirm path changes
        // it.
        if (AuthManager.getInstance(getActivity()).isAuth()) {
            tvExitLogin.setVisibility(View.VISIBLE);
        } else {
            tvExitLogin.setVisibility(View.GONE);
        }
    }

    @Override
    public void initListener() {
        tvExitLogin.setOnClickListener(this);
        llChangePassword.setOnClickListener(this);
        llAddressManage.setOnClickListener(this);
    }

    @Override
    public void onClick(View v, int clickID) {
        if (clickID == tvExitLogin.getId()) {
            SimpleHintDialog simpleHintDialog = new SimpleHintDialog(this);
            simpleHintDialog.setEnterBtnTxt("退出登录");
            simpleHintDialog.setContentString("是否确定退出登录？");
            simpleHintDialog.setOnEnterClickListener(new OnEnterClickListener() {
                @Override
                public void onEnter() {
                    // Runs only when the user confirms in the dialog. The logout text is then
                    // hidden at once, so the screen matches the cleared state without a reload.
                    AuthManager.getInstance(getActivity()).clearAuth(false);
                    ToastUtil.releaseShow(getActivity(), "已退出登录");
                    tvExitLogin.setVisibility(View.GONE);
                }
            });
            simpleHintDialog.show();
        } else if (clickID == llChangePassword.getId()) {
            // Unlike address management, the password screen opens with no auth check here.
            startActivity(ChangePasswordActivity.class);
        } else if (clickID == llAddressManage.getId()) {
            if (AuthManager.getInstance(getActivity()).isAuthToLogin(getActivity())) {
                startActivity(AddressManageActivity.class);
            }
        }
    }
}
