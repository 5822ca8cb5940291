/*
 * Login screen that checks a username and password with AuthManager, then fetches a live-streaming
 * signature for that username and completes a second login through LoginHelper. Control runs from
 * login through the OnAuthListener success to getLiveLoginInfo and then iLiveLogin, ending in the
 * LoginView callbacks built in initObject. waitDialog is shown before the first request and
 * dismissed by each outcome, and every failure path shown also calls clearAuth(true). Text
 * watchers keep the clear icons and the login button's enabled state in step with whether each
 * field is empty.
 */
package com.braratra.student.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.tencent.qcloud.suixinbo.presenters.LoginHelper;
import com.tencent.qcloud.suixinbo.presenters.viewinface.LoginView;
import com.braratra.student.R;
import com.braratra.student.net.NetProxyListener;
import com.braratra.student.ui.dialog.WaitDialog;
import com.braratra.student.utils.auth.AuthManager;
import com.braratra.student.utils.auth.callback.OnAuthListener;

import custom.base.entity.LiveLoginInfo;
import custom.base.entity.base.BaseResponse;
import custom.base.entity.base.UserBase;
import custom.base.log.MLog;
import custom.base.utils.ToastUtil;
import custom.base.utils.TxtUtil;
import custom.frame.http.retrofit.IRequest;
import custom.frame.ui.activity.BaseSlideActivity;
import custom.widgets.ripples.RippleTextView;

import retrofit2.Call;

@SuppressWarnings({"FieldCanBeLocal", "unchecked", "UnusedParameters"})
public class LoginActivity extends BaseSlideActivity{

    @Bind(R.id.act_login_login_btn)
    RippleTextView tvLogin;
    @Bind(R.id.act_login_username)
    EditText etUsername;
    @Bind(R.id.act_login_password)
    EditText etPassword;
    @Bind(R.id.act_login_show_password)
    ImageView ivShowPassword;
    @Bind(R.id.act_login_password_clear)
    ImageView ivPasswordClear;
    @Bind(R.id.act_login_login_clear)
    ImageView ivClear;
    @Bind(R.id.act_login_root_layout)
    RelativeLayout rlRoot;
    @Bind(R.id.act_login_layout)
    LinearLayout llLogin;
    @Bind(R.id.act_login_register)
    TextView tvRegister;
    @Bind(R.id.act_login_forget_password)
    TextView tvForgetPassword;

    // Created in initObject together with the LoginView whose callbacks end the login flow;
    // onDestroy calls onDestory on it.
    private LoginHelper mLoginHeloper;

    // Shared by every step of the login flow; touches outside do not dismiss it, so it stays up
    // until a success or failure callback closes it.
    private WaitDialog waitDialog;
    // Tracks whether etPassword currently shows plain text; it is toggled only in onClick,
    // together with ivShowPassword's selected state.
    private boolean showPassword = false;




    @Override
    public int getLayoutID() {
        return R.layout.act_login;
    }

    @Override
    public void initObject(@NonNull Bundle savedInstanceState) {
        super.initObject(savedInstanceState);
        waitDialog = new WaitDialog(this);
        waitDialog.setContent("正在登录");
        waitDialog.setCanceledOnTouchOutside(false);

        // loginSucc closes the screen only after this second login, not after the AuthManager
        // check alone.
        mLoginHeloper = new LoginHelper(this, new LoginView() {
            @Override
            public void loginSucc() {
                LoginActivity.this.waitDialog.dismiss();
                MLog.e("登录直播成功");
                ToastUtil.releaseShow(LoginActivity.this.getActivity(), "登录成功");
                LoginActivity.this.finish();
            }
            @Override
            public void loginFail(String module, int errCode, String errMsg) {
                MLog.e("登录直播失败 " + errMsg);
                ToastUtil.releaseShow(LoginActivity.this.getActivity(), "登录失败:" + errMsg);
                // The live-login failure clears auth just like the account and network failure
                // paths in login and getLiveLoginInfo.
                AuthManager.getInstance(LoginActivity.this.getActivity()).clearAuth(true);
                LoginActivity.this.waitDialog.dismiss();
            }
        });
    }
    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Prefills both fields from AuthManager, then sets the clear icons and the button
        // directly, so the screen matches the prefilled text even if no text watcher has fired for
        // it.
        etUsername.setText(AuthManager.getInstance(getActivity()).getAccount());
        etPassword.setText(AuthManager.getInstance(getActivity()).getAccountPassword());


        if (TxtUtil.isEmpty(etUsername.getText().toString())){
            ivClear.setVisibility(View.GONE);
        }else {
            ivClear.setVisibility(View.VISIBLE);
            // Puts the cursor after the prefilled username.
            etUsername.setSelection(etUsername.getText().toString().length());
        }
        if (TxtUtil.isEmpty(etPassword.getText().toString())){
            ivPasswordClear.setVisibility(View.GONE);
        }else {
            ivPasswordClear.setVisibility(View.VISIBLE);
        }


        setLoginBtnAble();
    }
    @Override
    public void initListener() {
        tvLogin.setOnClickListener(this);
        ivShowPassword.setOnClickListener(this);
        ivClear.setOnClickListener(this);
        ivPasswordClear.setOnClickListener(this);
        tvRegister.setOnClickListener(this);
        tvForgetPassword.setOnClickListener(this);

        // Pressing Done on the password keyboard hides the keyboard and calls login() directly,
        // without going through the button's enabled state; login() still rejects empty fields
        // with a toast.
        etPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Other editor actions return false, leaving them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    //隐藏键盘
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    login();
                    handled = true;
                }
                return handled;
            }
        });

        etUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TxtUtil.isEmpty(etUsername.getText().toString())){
                    ivClear.setVisibility(View.GONE);
                }else {
                    ivClear.setVisibility(View.VISIBLE);
                }
                setLoginBtnAble();
            }
        });
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TxtUtil.isEmpty(etPassword.getText().toString())){
                    ivPasswordClear.setVisibility(View.GONE);
                }else {
                    ivPasswordClear.setVisibility(View.VISIBLE);
                }
                setLoginBtnAble();
            }
        });
    }

    @Override
    public void onClick(View v, int clickID) {
        // Branches on the clicked view's id; only the first matching branch runs.
        if (clickID == tvLogin.getId()){
            // 登录
            login();
        }else if (clickID == ivShowPassword.getId()){
            // Swaps between the masked and plain transformations and moves the cursor to the end
            // using the text length, for example position 6 for a six-character password.
            if (showPassword){
                showPassword = false;
                ivShowPassword.setSelected(false);
                etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                etPassword.setSelection(etPassword.getText().toString().length());
            }else {
                showPassword = true;
                ivShowPassword.setSelected(true);
                etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                etPassword.setSelection(etPassword.getText().toString().length());
            }
        }else if (clickID == ivClear.getId()){
            // setText("") fires the username watcher, which hides ivClear and disables the button;
            // the stored username is also cleared through AuthManager.
            etUsername.setText("");
            AuthManager.getInstance(getActivity()).clearAuthUserName();
        }else if (clickID == ivPasswordClear.getId()){
            // Same for the password: the watcher hides ivPasswordClear, and AuthManager drops the
            // stored password.
            etPassword.setText("");
            AuthManager.getInstance(getActivity()).clearAuthPassword();
        }else if (clickID == ivClear.getId()){
            finish();
        }else if (clickID == tvRegister.getId()){
            startActivity(Register1Activity.class);
        }else if (clickID == tvForgetPassword.getId()){
            startActivity(new Intent(this, ChangePasswordActivity.class).putExtra("type", 2));
        }
    }
    // Reads both fields once; username is final so the success callback passes this same value to
    // getLiveLoginInfo even if the field is edited while the request runs.
    private void login(){
        final String username = etUsername.getText().toString();
        final String password = etPassword.getText().toString();
        // An empty field only shows a toast, so no request starts and waitDialog is not shown.
        if (TxtUtil.isEmpty(username) || TxtUtil.isEmpty(password)){
            ToastUtil.releaseShow(this, "账号或密码不能为空");
        }else {
            waitDialog.show();
            AuthManager.getInstance(this).login(username, password, this, new OnAuthListener() {
                @Override
                public void onAuthSuccess(UserBase userBase) {
                    getLiveLoginInfo(username);
                }

                @Override
                public void onAuthFail(boolean isCodeError, BaseResponse<UserBase> response, Throwable t) {
                    // Dismisses the dialog and clears auth without a toast from this screen.
                    LoginActivity.this.waitDialog.dismiss();
                    AuthManager.getInstance(LoginActivity.this.getActivity()).clearAuth(true);
                }
            });
        }
    }
    // Second stage of login, reached only from onAuthSuccess. The request is registered through
    // addRequestCall, and a successful response passes the returned sign to
    // LoginHelper.iLiveLogin. From there the LoginView callbacks in initObject dismiss the dialog.
    private void getLiveLoginInfo(final String userName) {
        addRequestCall(IRequest.getInstance(this.getActivity()).getAppLiveApi().getLiveLoginInfo(userName, "","APP")
                , new NetProxyListener<LiveLoginInfo>(this.getActivity()) {
                    @Override
                    protected boolean dealNullResponseData() {
                        return true;
                    }
                    @Override
                    public void onResponseSuccess(Call call, BaseResponse<LiveLoginInfo> response) {
                        LiveLoginInfo liveLoginInfo = response.getData();
                        mLoginHeloper.iLiveLogin(userName, liveLoginInfo.getSign());
                    }
                    @Override
                    public void onResponseCodeError(Call call, BaseResponse<LiveLoginInfo> response) {
                        // Each error override keeps NetProxyListener's base handling first, then
                        // dismisses the dialog and clears auth like the other failure paths.
                        super.onResponseCodeError(call, response);
                        LoginActivity.this.waitDialog.dismiss();
                        AuthManager.getInstance(LoginActivity.this.getActivity()).clearAuth(true);
                    }
                    @Override
                    public void onResponseError(Call call, Throwable t) {
                        super.onResponseError(call, t);
                        LoginActivity.this.waitDialog.dismiss();
                        AuthManager.getInstance(LoginActivity.this.getActivity()).clearAuth(true);
                    }
                });
    }
    private void setLoginBtnAble(){
        // The button is enabled only when both fields are non-empty: username "tom" with an empty
        // password gives flag false, the alpha background and a disabled button.
        boolean flag = !(TxtUtil.isEmpty(etUsername.getText().toString()) || TxtUtil.isEmpty(etPassword.getText().toString()));
        if (flag){
            tvLogin.setBackgroundResource(R.drawable.corner_login_white_20);
            tvLogin.setEnabled(true);
        }else {
            tvLogin.setBackgroundResource(R.drawable.corner_login_alpha_20);
            tvLogin.setEnabled(false);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Relies on initObject having created mLoginHeloper before the activity is destroyed.
        mLoginHeloper.onDestory();
    }
}
