/*
 * Shows a waiting message and, when haveTimer is set, a seconds countdown that starts at overTime
 * and reports the end to a listener. show() starts a java.util.Timer whose task runs once a second
 * on the timer thread. Each run posts a message to handler and then lowers currTime. handleMessage
 * runs on the thread that created the dialog: it writes the remaining seconds and, once currTime
 * is at or below zero, stops the timer and calls onTimeOut. dismiss() also stops the timer. The
 * timer, hint and timeout settings are read at the next show().
 */
package com.braratra.student.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.braratra.student.R;

import custom.frame.ui.dialog.listener.OnDetachedListener;

import java.util.Timer;
import java.util.TimerTask;

/**
 * @描述 等待加载弹窗
 */
public class WaitDialog extends Dialog {
    //等待提示内容
    private TextView content;
    //时间倒计时
    private TextView time;
    //上下文
    private Context context = null;

    //等待提示内容字符
    private String contentString = "请稍后...";
    //是否显示倒计时
    private boolean haveTimer = false;
    //是否显示提示
    private boolean haveHintTxt = true;
    //计时超时时间
    private int overTime = 20;
    //当前剩余时间
    private int currTime = 0;

    //计时器
    Timer timer;
    //计时器任务
    DescTimerTask timerTask;

    //计时结束回调
    private OnTimeOutListener onTimeOutListener = null;
    //释放监听
    private OnDetachedListener onDetachedListener = null;

    //线程句柄
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            WaitDialog.this.setTime(currTime);
            if (currTime <= 0) {
                // timer and timerTask are only set once show() has started a countdown, and the
                // timeout listener is called only inside this check.
                if (null != timer && null != timerTask) {
                    timer.cancel();
                    timerTask.cancel();
                    if (null != onTimeOutListener) {
                        onTimeOutListener.onTimeOut();
                    }
                }
            }
        }
    };

    public WaitDialog(Context context) {
        // The shared dialog style is applied to every wait dialog.
        super(context, R.style.normal_dialog);
        this.context = context;
    }

    /**
     * 构建dialog
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.dialog_wait);
        initWidget();
    }

    /**
     * 初始化
     */
    private void initWidget() {
        content = findViewById(R.id.dialog_wait_content);
        time = findViewById(R.id.dialog_wait_time);
    }

    /**
     * 设置提示内容
     *
     * @param txt
     */
    public void setContent(String txt) {
        this.contentString = txt;
        // Before onCreate the view is unbound, so only the string is kept and show() applies it
        // later.
        if (null != content) {
            content.setText(contentString);
        }
    }

    public void setText(String content) {
        setContent(content);
    }


    @Override
    public void show() {
        try {
            // When the dialog is already showing, the window is not shown again, but the countdown
            // and text below are still refreshed.
            if (!this.isShowing()) {
                super.show();
            }
        } catch (Exception e) {
            // The window did not show: no timer starts and the widgets, which may be unbound,
            // are left alone.
            return;
        }
        if (haveTimer) {
            time.setVisibility(View.VISIBLE);
            // A show() while the dialog is showing replaces the running countdown.
            if (null != timer) {
                timer.cancel();
            }
            timer = new Timer();
            // A delay of 0 and a period of 1000 ms give a first tick at once and one tick each
            // second after it.
            timer.schedule(timerTask = new DescTimerTask(), 0, 1000);
            this.currTime = overTime;
            setTime(currTime);
            // While counting down, the back key cannot close the dialog, so it ends by dismiss()
            // or by the timeout.
            this.setCancelable(false);
        } else {
            time.setVisibility(View.GONE);
        }
        if (haveHintTxt) {
            content.setVisibility(View.VISIBLE);
            content.setText(contentString);
        } else {
            content.setVisibility(View.GONE);
        }
    }

    /**
     * 设置是否带有计时器
     *
     * @param isHave
     */
    public void setHaveTimer(boolean isHave) {
        this.haveTimer = isHave;
    }

    /**
     * 设置是否带有提示文本
     *
     * @param isHave
     */
    public void setHaveHintTxt(boolean isHave) {
        this.haveHintTxt = isHave;
    }

    /**
     * 设置超时时间
     *
     * @param time
     */
    public void setOverTime(int time) {
        this.overTime = time;
    }

    /**
     * 设置当前时间
     *
     * @param time
     */
    private void setTime(int time) {
        // Here this.time is the TextView and the parameter is the number of seconds; for 5 the
        // text reads "5秒".
        this.time.setText(time + "秒");
    }

    /**
     * 自定义设置时间文本
     *
     * @param visiable
     * @param str
     */
    public void setTimeTxt(int visiable, String str) {
        // visiable takes a View visibility constant for the countdown view, while str goes to the
        // hint view. Both views must already be bound by a first show().
        time.setVisibility(visiable);
        content.setText(str);
    }

    @Override
    public void dismiss() {
        // The timer is only stopped when the dialog was showing at the time of the call.
        if (this.isShowing()) {
            try {
                // An exception from the window is swallowed so that the timer cancel below still
                // runs.
                super.dismiss();
            } catch (Exception e) {
            }
            if (null != timer) {
                timer.cancel();
            }
            if (null != timerTask) {
                timerTask.cancel();
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (null != onDetachedListener) {
            onDetachedListener.onDetach();
        }
    }

    public void setOnDetachedListener(OnDetachedListener onDetachedListener) {
        this.onDetachedListener = onDetachedListener;
    }

    /**
     * The listener is called on the handler's thread, once the countdown reaches zero.
     */
    public interface OnTimeOutListener {
        void onTimeOut();
    }

    public void setOnTimeOutListener(OnTimeOutListener onTimeOutListener) {
        this.onTimeOutListener = onTimeOutListener;
    }


    /**
     * 定时器任务
     */
    class DescTimerTask extends TimerTask {

        public DescTimerTask() {
        }

        @Override
        public void run() {
            // 需要做的事:发送消息
            handler.sendEmptyMessage(0);
            // The decrement follows the send on the timer thread, so handleMessage reads whatever
            // value currTime holds when it runs.
            currTime--;
        }
    }

}
