/*
 * Shows a publishing progress dialog whose bar is moved by a timed simulation. setUploadSize
 * scales the expected size, and show() posts the first tick through handler. Each tick adds a
 * random amount and reposts itself every 500 ms until the cap is hit. dismiss(), the dismiss
 * listener, the cancel button and stopSimulationProgress all remove pending ticks. The listener
 * also resets the counters, so the next show starts from zero.
 */
package com.braratra.student.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.braratra.student.R;

import custom.frame.ui.dialog.listener.OnCancelClickListener;
import custom.widgets.ripples.RippleTextView;
import custom.widgets.ripples.listener.OnClickConfirmListener;

import java.util.Random;

public class UploadDialog extends Dialog implements OnClickConfirmListener {
    private Context context;
    private TextView content;
    private RippleTextView cancel;
    private NumberProgressBar numberProgressBar;
    private String contentString = "正在发布，请稍后";
    private String cancleString = "取消发送";
    private boolean isShowCancelBtn = true;
    private int maxValue = 100;
    private int currentValue = 0;
    private long uploadSize=0;
    private long currentSize=0;
    // Simulated upload progress, capped at 99% until the real result arrives
    Runnable runnable=new Runnable() {
        @Override
        public void run() {
            // With uploadSize 0, whether from the default or from any input under 1000 bytes, the
            // tick does nothing and does not repost, so the bar stays where show() set it.
            if (uploadSize>0) {
                // nextInt(80)+30 adds 30 to 109 per tick. With uploadSize 2000 (from 2,000,000
                // bytes), an average tick of 70 moves 3.5%, so the bar reaches 99 after roughly 29
                // ticks, about 14 to 15 seconds.
                int value=new Random().nextInt(80)+30;
                currentSize+=value;
                float percent=(currentSize*1.0f)/(uploadSize*1.0f) * 100;
                if (percent >= 99) percent = 99;
                numberProgressBar.setProgress((int) percent);
                if (percent>=99){
                    handler.removeCallbacks(runnable);

                }else handler.postDelayed(runnable,500);
            }
        }
    };
    /**
     * No messages are handled; the handler only schedules the runnable on the Looper of the thread
     * that constructed the dialog, so that thread must have one.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {

        }
    };
    public UploadDialog(Context context) {
        super(context, R.style.normal_dialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.dialog_upload);
        initWidget();
        init();
    }

    private void initWidget() {
        cancel = findViewById(R.id.dialog_upload_cancel);
        content = findViewById(R.id.dialog_simple_hint_content);
        numberProgressBar= findViewById(R.id.dialog_upload_progressbar);
        setCanceledOnTouchOutside(true);
        cancel.setOnClickConfirmListener(this);
    }

    private void init() {
        setCancelable(false);
        // Resetting here means a reopened dialog starts counting from zero, whichever way it was
        // closed.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                currentValue=0;
                currentSize=0;
                handler.removeCallbacks(runnable);
            }
        });
    }

    @Override
    public void onConfirmClick(View v) {
        if (v == cancel) {
            if (onCancelClickListener != null)onCancelClickListener.onCancel();
            dismiss();
            handler.removeCallbacks(runnable);
        }
    }
    private OnCancelClickListener onCancelClickListener = null;

    public UploadDialog setContentString(String contentString) {
        this.contentString = contentString;
        return this;
    }

    public void isShowCancelBtn(boolean isShowCancelBtn) {
        this.isShowCancelBtn = isShowCancelBtn;
    }

    public UploadDialog setCancleBtnTxt(String cancleBtnTxt) {
        this.cancleString = cancleBtnTxt;
        return this;
    }
    public void setProgressMax(int max) {
        this.maxValue = max;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public void setUploadSize(long uploadSize) {
        // The stored size is in thousands of bytes, the same scale as the 30 to 109 that each tick
        // adds to currentSize. The message check instead compares the raw byte count with 5 MiB
        // (5,242,880).
        this.uploadSize = uploadSize/1000;
        if (uploadSize>5*1024*1024){
            setContentString("图片附件较大，正在上传中");
        }
    }
    public void setProgress(int progress) {
        this.currentValue=progress;
        if (numberProgressBar!=null) {
            numberProgressBar.setProgress(progress);
        }
    }
    /**
     * Stops the simulated ticks without closing the dialog and leaves the bar at its last value;
     * setProgress can still set the bar after this.
     */
    public void stopSimulationProgress(){
        handler.removeCallbacks(runnable);
    }
    @Override
    public void show() {
        try {
            super.show();
        } catch (Exception e) {
            // The window did not show: nothing starts and the widgets are left alone.
            return;
        }
        // Each successful show posts a first tick 500 ms later. The widget setup below runs before
        // that tick, so the bar already has its maximum and a zero value.
        handler.postDelayed(runnable,500);
        numberProgressBar.setMax(maxValue);
        numberProgressBar.setProgress(0);
        content.setText(contentString);
        if (!isShowCancelBtn) {
            cancel.setVisibility(View.GONE);
        } else {
            cancel.setText(cancleString);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        handler.removeCallbacks(runnable);
    }

    public UploadDialog setOnCancelClickListener(OnCancelClickListener onCancelClickListener) {
        this.onCancelClickListener = onCancelClickListener;
        return this;
    }
}
