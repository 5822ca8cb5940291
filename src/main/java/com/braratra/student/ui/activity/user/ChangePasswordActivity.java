/*
 * Screen for changing or resetting a password, using the phone number, a verification code
 * requested from the server and a new password. initObject reads the mode and builds the wait
 * dialog. initData prefills the phone and sets the clear icons and the title. initListener sends
 * clicks to onClick and adds text watchers that keep the clear icons and the enter button in step
 * with the fields. The enter button validates the input and sends changePassword. The code button
 * validates the phone, starts a one-second countdown on a daemon Timer and requests a code; the
 * timer thread only changes the shared time and posts to handler, which updates the button label.
 */
package com.braratra.student.ui.activity.user;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.braratra.student.R;
import com.braratra.student.net.NetProxyListener;
import com.braratra.student.ui.dialog.WaitDialog;
import com.braratra.student.utils.auth.AuthManager;

import custom.base.entity.base.BaseResponse;
import custom.base.utils.FormatUtils;
import custom.base.utils.ToastUtil;
import custom.base.utils.TxtUtil;
import custom.frame.ui.activity.BaseSlideActivity;
import custom.widgets.ripples.RippleTextView;

import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;

/**
 * 修改密码页面
 */

public class ChangePasswordActivity extends BaseSlideActivity {

    /**
     * Length of the resend countdown in timer ticks. With the 1000 ms period used below, this is
     * about 60 seconds before the code button can be pressed again.
     */
    private static final int MAX_RESEND_TIME = 60;

    @Bind(R.id.act_change_password_enter)
    RippleTextView tvEnter;//确定按钮

    @Bind(R.id.act_change_password_phone)
    EditText etPhone;//手机号

    @Bind(R.id.act_change_password_password)
    EditText etPassword;//密码

    @Bind(R.id.act_change_password_verify_code)
    EditText etVerifyCode;//验证码

    @Bind(R.id.act_change_password_get_code)
    TextView tvVerifyCode;//获取验证码按钮

    @Bind(R.id.act_change_password_show_password)
    ImageView ivShowPassword;//查看密码按钮

    @Bind(R.id.act_change_password_password_clear)
    ImageView ivPasswordClear;//清除密码按钮

    @Bind(R.id.act_change_password_phone_clear)
    ImageView ivClear;//清除手机号码按钮

    @Bind(R.id.act_change_password_verify_code_clear)
    ImageView ivVerifyCodeClear;//清除验证码按钮

    /**
     * Modal progress dialog shown while the change-password request runs; every response callback
     * of that request dismisses it.
     */
    private WaitDialog waitDialog;

    /**
     * True while etPassword shows plain text. onClick flips it together with the icon's selected
     * state.
     */
    private boolean showPassword = false;

    /**
     * At most one countdown timer is live. Every place that creates a new one cancels the previous
     * one first, and onDestroy cancels the last one.
     */
    private Timer timer;

    /**
     * Remaining countdown seconds. The timer thread and the request callbacks write it, and
     * handler reads it; the field is volatile because these run on different threads.
     */
    private volatile int time = 0;

    /**
     * Screen mode taken from the "type" intent extra. With 1, the default, the title reads as
     * change password; with any other value it reads as forgot password. Both modes send the same
     * request.
     */
    private int type = 1;

    @Override
    public int getLayoutID() {
        return R.layout.act_change_password;
    }

    @Override
    public void initObject(@NonNull Bundle savedInstanceState) {
        super.initObject(savedInstanceState);
        // Keeps the current value 1 when the intent has no "type" extra.
        type = getIntent().getIntExtra("type", type);
        waitDialog = new WaitDialog(this);
        // The dialog cannot be dismissed by tapping outside it while a request is pending.
        waitDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Prefills the stored account. When that account is non-empty, the cursor is moved to its
        // end so that typing appends to it.
        etPhone.setText(AuthManager.getInstance(getActivity()).getAccount());
        if (TxtUtil.isEmpty(etPhone.getText().toString())) {
            ivClear.setVisibility(View.GONE);
        } else {
            ivClear.setVisibility(View.VISIBLE);
            etPhone.setSelection(etPhone.getText().toString().length());
        }

        // The password and code fields usually start empty, but the icons are still set from their
        // actual text so that each icon matches its field.
        if (TxtUtil.isEmpty(etPassword.getText().toString())) {
            ivPasswordClear.setVisibility(View.GONE);
        } else {
            ivPasswordClear.setVisibility(View.VISIBLE);
        }

        if (TxtUtil.isEmpty(etVerifyCode.getText().toString())) {
            ivVerifyCodeClear.setVisibility(View.GONE);
        } else {
            ivVerifyCodeClear.setVisibility(View.VISIBLE);
        }
        if(type == 1) {
            setTitleText("修改密码");
        }else {
            setTitleText("忘记密码");
        }
    }

    @Override
    public void initListener() {
        // All six clickable views report to this activity, and onClick routes each click by the
        // view id.
        tvEnter.setOnClickListener(this);
        ivShowPassword.setOnClickListener(this);
        ivClear.setOnClickListener(this);
        ivPasswordClear.setOnClickListener(this);
        tvVerifyCode.setOnClickListener(this);
        ivVerifyCodeClear.setOnClickListener(this);
        // The three watchers work the same way: each hides its own clear icon when its field is
        // empty and shows it otherwise, then calls setBtnAble so the enter button follows all
        // three fields.
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TxtUtil.isEmpty(etPhone.getText().toString())) {
                    ivClear.setVisibility(View.GONE);
                } else {
                    ivClear.setVisibility(View.VISIBLE);
                }
                setBtnAble();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TxtUtil.isEmpty(etPassword.getText().toString())) {
                    ivPasswordClear.setVisibility(View.GONE);
                } else {
                    ivPasswordClear.setVisibility(View.VISIBLE);
                }
                setBtnAble();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        etVerifyCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TxtUtil.isEmpty(etVerifyCode.getText().toString())) {
                    ivVerifyCodeClear.setVisibility(View.GONE);
                } else {
                    ivVerifyCodeClear.setVisibility(View.VISIBLE);
                }
                setBtnAble();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onClick(View v, int clickID) {
        // Compares the clicked id against each bound view; an id matching none of them does
        // nothing.
        if (clickID == tvEnter.getId()) {
            changePassword();
        } else if (clickID == ivShowPassword.getId()) {
            if (showPassword) {
                showPassword = false;
                ivShowPassword.setSelected(false);
                // Switching the transformation method can move the cursor, so each branch puts it
                // back at the end of the text.
                etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                etPassword.setSelection(etPassword.getText().toString().length());
            } else {
                showPassword = true;
                ivShowPassword.setSelected(true);
                etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                etPassword.setSelection(etPassword.getText().toString().length());
            }
        } else if (clickID == ivClear.getId()) {
            // Clearing a field fires its watcher, which hides that field's clear icon and disables
            // the enter button.
            etPhone.setText("");
        } else if (clickID == ivPasswordClear.getId()) {
            etPassword.setText("");
        } else if (clickID == tvVerifyCode.getId()) {
            getVerifyCode();
        } else if (clickID == ivVerifyCodeClear.getId()) {
            etVerifyCode.setText("");
        }
    }

    /**
     * 修改密码
     */
    private void changePassword() {
        // The checks run in this order, and the first failure shows one toast and sends nothing.
        // Example: phone filled, code "1234" and password "abc12" (5 characters) stop at the
        // length check. The bounds 6 and 22 are inclusive, so 22 characters pass. The phone format
        // is checked last, so an empty phone gets the fill-in message rather than the format
        // message.
        String phoneNo = etPhone.getText().toString();
        String password = etPassword.getText().toString();
        String verifyCode = etVerifyCode.getText().toString();
        if (TxtUtil.isEmpty(phoneNo)) {
            ToastUtil.releaseShow(this, "请填写手机号");
        } else if (TxtUtil.isEmpty(verifyCode)) {
            ToastUtil.releaseShow(this, "请填写验证码");
        } else if (TxtUtil.isEmpty(password)) {
            ToastUtil.releaseShow(this, "请填写新密码");
        } else if (password.length() < 6 || password.length() > 22) {
            ToastUtil.releaseShow(this, "请填写6至22位的新密码");
        } else if (!FormatUtils.isMobile(phoneNo)) {
            ToastUtil.releaseShow(this, "请填写正确的手机号码");
        } else {
            // The dialog is shown before the call, and each of the four callbacks below dismisses
            // it.
            waitDialog.show();
            // Sends the phone, the new password, the code, the fixed client tag "APP" and the
            // current time in milliseconds.
            addRequestCall(appApi.changePassword(phoneNo, password, verifyCode,
                    "APP", System.currentTimeMillis()),
                    new NetProxyListener<Object>(this) {
                        @Override
                        public void onResponseSuccess(Call call, BaseResponse<Object> response) {
                            // On success the screen closes with finish, so nothing further runs on
                            // the fields.
                            waitDialog.dismiss();
                            ToastUtil.releaseShow(getActivity(), "修改成功");
                            finish();
                        }

                        @Override
                        public void onResponseCodeError(Call call, BaseResponse<Object> response) {
                            // The base listener's error handling runs first, then the dialog is
                            // dismissed so the screen can be used again.
                            super.onResponseCodeError(call, response);
                            waitDialog.dismiss();
                        }

                        @Override
                        public void onResponseError(Call call, Throwable t) {
                            super.onResponseError(call, t);
                            waitDialog.dismiss();
                        }

                        @Override
                        public void onResponseCancel(Call call, Throwable t) {
                            super.onResponseCancel(call, t);
                            waitDialog.dismiss();
                        }
                    });

        }
    }

    /**
     * 获取验证码
     */
    private void getVerifyCode() {
        // Only the phone is validated here: first for emptiness, then for format.
        String phoneNo = etPhone.getText().toString();
        if (TxtUtil.isEmpty(phoneNo)) {
            ToastUtil.releaseShow(this, "请填写手机号");
        } else if (!FormatUtils.isMobile(phoneNo)) {
            ToastUtil.releaseShow(this, "请填写正确的手机号码");
        } else {
            // The button stays unclickable and shows the fetching label until the first handler
            // tick replaces it with the countdown.
            tvVerifyCode.setText("获取中");
            tvVerifyCode.setClickable(false);
            // A daemon timer, so it never keeps the process alive by itself. The last one is
            // cancelled first so that its thread ends.
            if (timer != null) {
                timer.cancel();
            }
            timer = new Timer(true);
            time = MAX_RESEND_TIME;
            // Worked through with delay 0 and period 1000: time goes 60 to 59 at once, showing
            // "重发(59)". At about 59 seconds it goes from 1 to 0; a message is still posted, and
            // handler shows "重发" and re-enables the button. On the next tick it goes to -1, is
            // clamped to 0, and the task cancels itself. That stops only this task, not the Timer.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    time--;
                    if (time < 0) {
                        time = 0;
                        cancel();
                    } else {
                        handler.sendEmptyMessage(0);
                    }
                }
            }, 0, 1000);
            // The countdown above is already running while this request is pending.
            addRequestCall(appApi.getVerifyCode(phoneNo, "APP", System.currentTimeMillis()), new NetProxyListener<Object>(this) {
                @Override
                public void onResponseSuccess(Call call, BaseResponse<Object> response) {
                    // On success the countdown restarts from MAX_RESEND_TIME, so the wait is
                    // measured from the server's reply.
                    tvVerifyCode.setClickable(false);
                    // stop the countdown started before the request so only one timer runs
                    if (timer != null) {
                        timer.cancel();
                    }
                    timer = new Timer(true);
                    time = MAX_RESEND_TIME;
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            time--;
                            if (time < 0) {
                                time = 0;
                                cancel();
                            } else {
                                handler.sendEmptyMessage(0);
                            }
                        }
                    }, 0, 1000);
                }

                @Override
                public void onResponseCodeError(Call call, BaseResponse<Object> response) {
                    super.onResponseCodeError(call, response);
                    // On failure the button is enabled again and shows "重发". The time is zeroed so
                    // that a tick already posted to the handler also shows "重发".
                    timer.cancel();
                    time = 0;
                    tvVerifyCode.setClickable(true);
                    tvVerifyCode.setText("重发");
                }

                @Override
                public void onResponseError(Call call, Throwable t) {
                    super.onResponseError(call, t);
                    // Same reset as the code-error path: the countdown stops and the button shows
                    // "重发" and can be pressed again.
                    timer.cancel();
                    time = 0;
                    tvVerifyCode.setClickable(true);
                    tvVerifyCode.setText("重发");
                }

                @Override
                public void onResponseCancel(Call call, Throwable t) {
                    super.onResponseCancel(call, t);
                    // On cancel, the button is made clickable again and shows "重发".
                    tvVerifyCode.setClickable(true);
                    tvVerifyCode.setText("重发");
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer before super stops further ticks from being scheduled once the
        // screen is being destroyed.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    private void setBtnAble() {
        // The enter button is enabled only when all three fields are non-empty, and its background
        // changes to match. Length and phone format are checked later, in changePassword.
        boolean flag = !TxtUtil.isEmpty(etPhone.getText().toString())
                && !TxtUtil.isEmpty(etPassword.getText().toString())
                && !TxtUtil.isEmpty(etVerifyCode.getText().toString());
        if (flag) {
            tvEnter.setBackgroundResource(R.drawable.corner_login_white_20);
            tvEnter.setEnabled(true);
        } else {
            tvEnter.setBackgroundResource(R.drawable.corner_login_alpha_20);
            tvEnter.setEnabled(false);
        }
    }

    /**
     * Created with no Looper argument, so the handler is bound to the thread that constructs the
     * activity, and its callback runs there, where the views can be changed. When time is 0 or
     * less it shows "重发" and re-enables the button; otherwise it shows the seconds left and keeps
     * the button locked. It returns true to mark the message as handled.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (time <= 0) {
                tvVerifyCode.setText("重发");
                tvVerifyCode.setClickable(true);
            } else {
                tvVerifyCode.setText("重发(" + time + ")");
                tvVerifyCode.setClickable(false);
            }
            return true;
        }
    });
}
