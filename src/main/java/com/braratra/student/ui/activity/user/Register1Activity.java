/*
 * First registration step: the user types a phone number, a verification code and a password, and
 * the screen checks them before it sends a register request. Text watchers on the three inputs
 * show or hide each clear icon and enable the next-step button only when all three fields are
 * filled. Asking for a code validates the phone and then starts a once-a-second countdown on a
 * Timer thread. That thread writes the shared volatile time and posts to a main-thread Handler,
 * which rewrites the get-code label and its clickability. The countdown restarts when the code
 * request succeeds and stops on failures and in onDestroy.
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
 * 注册第一步，填写手机号码、验证码与密码
 */
public class Register1Activity extends BaseSlideActivity {

    @Bind(R.id.act_register1_next_step) RippleTextView tvNextStep;
    @Bind(R.id.act_register1_phone) EditText etPhone;
    @Bind(R.id.act_register1_password) EditText etPassword;
    @Bind(R.id.act_register1_verify_code) EditText etVerifyCode;
    @Bind(R.id.act_register1_get_code) TextView tvVerifyCode;  //获取验证码
    @Bind(R.id.act_register1_show_password) ImageView ivShowPassword;
    @Bind(R.id.act_register1_password_clear) ImageView ivPasswordClear;
    @Bind(R.id.act_register1_phone_clear) ImageView ivClear;
    @Bind(R.id.act_register1_verify_code_clear) ImageView ivVerifyCodeClear;

    private WaitDialog waitDialog;

    /**
     * Tracks whether the password is shown as plain text; each tap on the eye icon flips it, and
     * the icon's selected state mirrors it.
     */
    private boolean showPassword = false;

    @Override
    public int getLayoutID() {
        return R.layout.act_register1;
    }

    @Override
    public void initObject(@NonNull Bundle savedInstanceState) {
        super.initObject(savedInstanceState);

        waitDialog = new WaitDialog(this);
        waitDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // Matches each clear icon to whether its field already holds text when the screen opens;
        // the watchers below keep the icons in sync afterwards. For a pre-filled phone, the cursor
        // is also moved to the end of the text.
        if (TxtUtil.isEmpty(etPhone.getText().toString())) {
            ivClear.setVisibility(View.GONE);
        } else {
            ivClear.setVisibility(View.VISIBLE);
            etPhone.setSelection(etPhone.getText().toString().length());
        }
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
    }

    @Override
    public void initListener() {
        tvNextStep.setOnClickListener(this);
        ivShowPassword.setOnClickListener(this);
        ivClear.setOnClickListener(this);
        ivPasswordClear.setOnClickListener(this);
        tvVerifyCode.setOnClickListener(this);
        ivVerifyCodeClear.setOnClickListener(this);

        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, including the setText("") done by the clear icon, so
                // clearing a field hides its icon and disables the next-step button at once.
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
        // Each branch compares the id of the tapped view with a bound view's id; an id that
        // matches none of them is ignored.
        if (clickID == tvNextStep.getId()) {
            register();
        } else if (clickID == ivShowPassword.getId()) {
            // Toggling switches between the masked and the plain transformation, then puts the
            // cursor back at the end of the password so typing continues after the last character.
            if (showPassword) {
                showPassword = false;
                ivShowPassword.setSelected(false);
                etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                etPassword.setSelection(etPassword.getText().toString().length());
            } else {
                showPassword = true;
                ivShowPassword.setSelected(true);
                etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                etPassword.setSelection(etPassword.getText().toString().length());
            }
        } else if (clickID == ivClear.getId()) {
            etPhone.setText("");
        } else if (clickID == ivPasswordClear.getId()) {
            etPassword.setText("");
        } else if (clickID == tvVerifyCode.getId()) {  //获取验证码
            getVerifyCode();
        } else if (clickID == ivVerifyCodeClear.getId()) {
            etVerifyCode.setText("");
        }
    }

    //点击注册
    private void register() {
        // Checks run in a fixed order and stop at the first failure with a toast: phone present,
        // code present, password present, password length, then phone format. For example, an
        // empty password together with a bad phone number reports the missing password, not the
        // phone.
        String phoneNo = etPhone.getText().toString();
        String password = etPassword.getText().toString();
        String verifyCode = etVerifyCode.getText().toString();

        if (TxtUtil.isEmpty(phoneNo)) {
            ToastUtil.releaseShow(this,"请填写手机号");
            return;
        }
        if (TxtUtil.isEmpty(verifyCode)) {
            ToastUtil.releaseShow(this,"请填写验证码");
            return;
        }
        if (TxtUtil.isEmpty(password)) {
            ToastUtil.releaseShow(this,"请填写密码");
            return;
        }
        // Lengths from 6 to 22 characters inclusive are accepted: "12345" (5 characters) is
        // rejected, a 22-character password passes and a 23-character one fails.
        if (password.length() < 6 || password.length() > 22) {
            ToastUtil.releaseShow(this,"请填写6至22位的密码");
            return;
        }
        if (!FormatUtils.isMobile(phoneNo)) {
            ToastUtil.releaseShow(this,"请填写正确的手机号码");
            return;
        }
        // Reached only when every check passes; the request sends the phone, the password, the
        // code, a fixed client tag and the current time in milliseconds.
        addRequestCall(appApi.register(
                phoneNo,
                password,
                verifyCode,
                "APP",
                System.currentTimeMillis()
        ), new NetProxyListener<Object>(this) {
            @Override
            public void onResponseSuccess(Call call, BaseResponse<Object> response) {
                // On success the login screen opens and this one finishes, so going back does not
                // return to the filled-in form.
                ToastUtil.releaseShow(getActivity(),"注册成功");
                startActivity(LoginActivity.class);
                finish();
            }

            @Override
            public void onResponseCodeError(Call call, BaseResponse<Object> response) {
                super.onResponseCodeError(call, response);
            }

            @Override
            public void onResponseError(Call call, Throwable t) {
                super.onResponseError(call, t);
            }

            @Override
            public void onResponseCancel(Call call, Throwable t) {
                super.onResponseCancel(call, t);
            }

        });
    }

    //获取验证码
    private void getVerifyCode() {
        String phoneNo = etPhone.getText().toString();
        if (TxtUtil.isEmpty(phoneNo)) {
            ToastUtil.releaseShow(this,  "请填写手机号");
            return;
        }
        if (!FormatUtils.isMobile(phoneNo)) {
            ToastUtil.releaseShow(this, "请填写正确的手机号码");
            return;
        }
        // The label and clickability change before the request is sent, so repeated taps cannot
        // start a second request while this one is pending.
        tvVerifyCode.setText("获取中");
        tvVerifyCode.setClickable(false);
        // The last timer is cancelled first so that its thread ends.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer(true);
        time = MAX_RESEND_TIME;
        // Traced from time = 60: the first run fires at once, lowers time to 59 and posts, so the
        // label reads "重发(59)"; each later second lowers it by one. The sixtieth run reaches 0 and
        // posts, so the handler shows "重发" and re-enables the button. The next run sees -1, stores
        // 0 and cancels the task.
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


        addRequestCall(appApi.getVerifyCode(
                phoneNo,
                "app",
                System.currentTimeMillis()
        ), new NetProxyListener<Object>(this) {
            @Override
            public void onResponseSuccess(Call call, BaseResponse<Object> response) {
                tvVerifyCode.setClickable(false);
                // stop the countdown started before the request so only one timer runs
                if (timer != null) {
                    timer.cancel();
                }
                timer = new Timer(true);
                // Restarting here makes the wait run a full 60 seconds from the server's reply
                // rather than from the tap.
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
                // The response body is shown only through ToastUtil.debugShow, and only when data
                // is present; a null body is skipped.
                if (response.getData()!=null){
                    String code = response.getData().toString();
                    ToastUtil.debugShow(getActivity(), code);
                }

            }
            @Override
            public void onResponseCodeError(Call call, BaseResponse<Object> response) {
                super.onResponseCodeError(call, response);
                // On a server or network failure the button becomes tappable again straight away,
                // labelled "重发". The time is zeroed so that a tick already posted to the handler
                // also shows "重发".
                timer.cancel();
                time = 0;
                tvVerifyCode.setClickable(true);
                tvVerifyCode.setText("重发");

            }
            @Override
            public void onResponseError(Call call, Throwable t) {
                super.onResponseError(call, t);
                timer.cancel();
                time = 0;
                tvVerifyCode.setClickable(true);
                tvVerifyCode.setText("重发");
            }
            @Override
            public void onResponseCancel(Call call, Throwable t) {
                super.onResponseCancel(call, t);
                // A cancelled request also restores the tappable "重发" label.
                tvVerifyCode.setClickable(true);
                tvVerifyCode.setText("重发");
            }

        });
    }

    /**
     * Owned by getVerifyCode and its success callback; each of them cancels the previous timer
     * before replacing it, and onDestroy cancels the last one.
     */
    private Timer timer;
    /**
     * Seconds left before a new code may be requested. It is written on the Timer thread and read
     * on the main thread in the handler, hence volatile; 0 means the button is available.
     */
    private volatile int time;
    private static final int MAX_RESEND_TIME = 60;
    /**
     * Created while the activity is being constructed on the main thread, so every message the
     * timer posts is handled there, where the label may be changed. The message content is
     * ignored; only the current time decides the label.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            // A time at or below 0 ends the wait: the label reads "重发" and the button is tappable.
            // Otherwise the label shows the seconds left, for example "重发(42)", and the button
            // stays disabled.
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

    @Override
    protected void onDestroy() {
        // Cancelling here stops the timer thread from posting to the handler after the screen is
        // gone.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    /**
     * 根据输入Edit的内容设置按钮是否可以点击
     */
    private void setBtnAble() {
        // The next-step button gets the white background and is enabled only when all three fields
        // hold text; any empty field switches it to the translucent background and disables it.
        boolean flag = !TxtUtil.isEmpty(etPhone.getText().toString())
                && !TxtUtil.isEmpty(etPassword.getText().toString())
                && !TxtUtil.isEmpty(etVerifyCode.getText().toString());
        if (flag) {
            tvNextStep.setBackgroundResource(R.drawable.corner_login_white_20);
            tvNextStep.setEnabled(true);
        } else {
            tvNextStep.setBackgroundResource(R.drawable.corner_login_alpha_20);
            tvNextStep.setEnabled(false);
        }
    }
}
