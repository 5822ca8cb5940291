/*
 * Shows download progress in a dialog with a text, a number progress bar and two buttons. The
 * setters only store the texts, the maximum and the cancel-button visibility. show() applies them
 * after super.show() has run onCreate and found the widgets. setProgress pushes values to the bar
 * once the bar exists. Either button calls its listener, if one is set, and then dismisses the
 * dialog.
 */
package com.braratra.student.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.braratra.student.R;

import custom.frame.ui.dialog.listener.OnCancelClickListener;
import custom.frame.ui.dialog.listener.OnEnterClickListener;
import custom.widgets.ripples.RippleTextView;
import custom.widgets.ripples.listener.OnClickConfirmListener;

public class DownloadDialog extends Dialog implements OnClickConfirmListener {
    private Context context;
    private TextView content;
    private RippleTextView cancel;
    private RippleTextView enter;
    private NumberProgressBar numberProgressBar;
    /**
     * Defaults used unless a setter replaces them before show(): a please-wait message, a minimise
     * label for the cancel view and a cancel-download label for the enter view.
     */
    private String contentString = "正在下载，请稍后";
    private String cancleString = "最小化";
    private String enterString="取消下载";
    private boolean isShowCancelBtn = true;
    private int maxValue = 100;
    private int currentValue = 0;
    private boolean isShow=false;

    public DownloadDialog(Context context) {
        super(context, R.style.normal_dialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.dialog_download);
        initWidget();
        init();
    }

    private void initWidget() {
        cancel = findViewById(R.id.dialog_download_cancel);
        enter = findViewById(R.id.dialog_download_hide);
        content = findViewById(R.id.dialog_simple_hint_content);
        numberProgressBar= findViewById(R.id.dialog_download_progressbar);
        setCanceledOnTouchOutside(true);
        cancel.setOnClickConfirmListener(this);
        enter.setOnClickConfirmListener(this);
    }

    private void init() {
        // Runs after initWidget, so the dialog ends up not cancelable: back presses and outside
        // touches do not cancel it, and it closes through its buttons or a dismiss call.
        setCancelable(false);
    }

    @Override
    public void onConfirmClick(View v) {
        // Views are told apart by id. Cancel maps to the cancel listener and enter to the enter
        // listener, and both paths dismiss after calling back.
        if (v.getId() == cancel.getId()) {
            if (onCancelClickListener != null) {
                onCancelClickListener.onCancel();
            }
            dismiss();
        } else if (v.getId() == enter.getId()) {
            if (onEnterClickListener != null) onEnterClickListener.onEnter();
            dismiss();
        }
    }

    private OnCancelClickListener onCancelClickListener = null;
    private OnEnterClickListener onEnterClickListener;//取消下载

    public DownloadDialog setContentString(String contentString) {
        this.contentString = contentString;
        return this;
    }

    public void isShowCancelBtn(boolean isShowCancelBtn) {
        this.isShowCancelBtn = isShowCancelBtn;
    }

    public DownloadDialog setCancleBtnTxt(String cancleBtnTxt) {
        this.cancleString = cancleBtnTxt;
        return this;
    }
    public DownloadDialog setEnterBtnTxt(String enterString) {
        this.enterString = enterString;
        return this;
    }

    public void setProgressMax(int max) {
        this.maxValue = max;
    }

    public int getMaxValue() {
        return maxValue;
    }

    /**
     * Before the first show the bar is still null, so only currentValue is kept. show() then
     * resets the bar to 0, so a value set earlier is not displayed until setProgress is called
     * again.
     */
    public void setProgress(int progress) {
        this.currentValue=progress;
        if (numberProgressBar!=null) {
            numberProgressBar.setProgress(progress);
        }
    }

    public int getCurrentValue() {
        return currentValue;
    }

    @Override
    public void show() {
        // A call while the dialog is showing does nothing. After a dismiss, show() shows it again
        // and applies the texts anew.
        if (!isShowing()) {
            // If the window fails to show, the widget setup below is skipped.
            try {
                super.show();
            } catch (Exception e) {
                return;
            }
            // These widgets exist only after the first super.show() has run onCreate; this order
            // is what allows the setters to be called before showing.
            numberProgressBar.setMax(maxValue);
            numberProgressBar.setProgress(0);
            content.setText(contentString);
            enter.setText(enterString);
            if (!isShowCancelBtn) {
                cancel.setVisibility(View.GONE);
            } else {
                cancel.setText(cancleString);
            }
            isShow=true;
        }
    }

    public DownloadDialog setOnCancelClickListener(OnCancelClickListener onCancelClickListener) {
        this.onCancelClickListener = onCancelClickListener;
        return this;
    }

    public void setOnEnterClickListener(OnEnterClickListener onEnterClickListener) {
        this.onEnterClickListener = onEnterClickListener;
    }
}
