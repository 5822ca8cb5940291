/*
 * Shows an update prompt with a title, a version-and-size line, release notes and two buttons. The
 * setters keep each text and colour in a field, and show() copies them onto the views after
 * super.show(), because the views are only bound once onCreate has run. The confirm button calls
 * the enter listener and leaves the dialog open. The cancel button calls the cancel listener and
 * dismisses the dialog. A cancel of the dialog itself also reaches the cancel listener. Only
 * setEnterTxt and setEnterTxtColor change a dialog already on screen; the other setters apply at
 * the next show().
 */
package com.braratra.student.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.braratra.student.R;

import custom.frame.ui.dialog.listener.OnCancelClickListener;
import custom.frame.ui.dialog.listener.OnEnterClickListener;
import custom.widgets.ripples.RippleTextView;
import custom.widgets.ripples.listener.OnClickConfirmListener;

/**
 * @描述 版本更新弹窗
 */
public class VersionDialog extends Dialog implements OnClickConfirmListener {
    //标题
    private TextView tvTittle;
    //版本号和大小
    private TextView tvChange;
    //内容
    private TextView tvContent;
    //确定按钮
    private RippleTextView btnEnter;
    //取消按钮
    private RippleTextView btnCancel;
    //分割线
    private View lineView;

    //标题字符
    private String tittleString = "发现新版本";
    //版本号和大小字符
    private String versionChangeString = "V1.0->V1.1 (10.1MB)";
    //内容字符
    private String contentString = "1.更新了版本";
    //确定按钮字符
    private String enterString = "立即更新";
    //取消按钮字符
    private String cancelString = "稍后再说";

    //确定按钮字符颜色
    private int enterTxtColor = 0xff497ebe;
    //取消按钮字符颜色
    private int cancelTxtColor = 0xff888888;

    //是否已经显示
    private boolean isShow = false;
    //是否显示取消按钮
    private boolean isShowCancelBtn = true;

    /**
     * Either listener may stay null; every call site checks for null before calling it.
     */
    private OnEnterClickListener onEnterClickListener = null;
    private OnCancelClickListener onCancelClickListener = null;

    //构造方法
    public VersionDialog(Context context) {
        super(context, R.style.normal_dialog);
    }

    /**
     * 构建dialog
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the dialog window draw under a translucent status bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.dialog_version);
        // Must follow setContentView, since findViewById finds nothing before the layout is
        // inflated.
        initWidget();
        init();
    }

    /**
     * 初始化控件
     */
    private void initWidget() {
        tvTittle = findViewById(R.id.dialog_version_tittle);
        tvContent = findViewById(R.id.dialog_version_content);
        tvChange = findViewById(R.id.dialog_version_change);
        btnEnter = findViewById(R.id.dialog_version_enter);
        btnCancel = findViewById(R.id.dialog_version_cancel);
        lineView = findViewById(R.id.dialog_version_line);
        btnEnter.setOnClickConfirmListener(this);
        btnCancel.setOnClickConfirmListener(this);
        // Fires when the dialog is cancelled (for example by the back key), not on dismiss(). So
        // the cancel button, which calls dismiss(), does not reach the listener a second time
        // through this path.
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (null != onCancelClickListener) {
                    onCancelClickListener.onCancel();
                }
            }
        });
    }

    /**
     * 初始化内容
     */
    private void init() {
    }

    /**
     * 监听按钮事件
     */
    @Override
    public void onConfirmClick(View v) {
        // Both buttons share this one callback, so the clicked view's id picks the action.
        switch (v.getId()) {
            case R.id.dialog_version_enter:
                if (null != onEnterClickListener) {
                    // The dialog stays open here; closing it after the enter action is left to the
                    // listener's owner.
                    onEnterClickListener.onEnter();
                }
                break;
            case R.id.dialog_version_cancel:
                if (null != onCancelClickListener) {
                    onCancelClickListener.onCancel();
                }
                dismiss();
                break;
        }
    }

    /**-------------------------------------set方法-----------------------------------------*/

    //设置是否显示取消按钮
    public void setIsShowCancelBtn(boolean isShowCancelBtn) {
        this.isShowCancelBtn = isShowCancelBtn;
    }

    //设置标题字符
    public void setTittleString(String tittleString) {
        this.tittleString = tittleString;
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // Copies the title into tittleString so that show() writes it into the layout's own title
        // view.
        setTittleString(title.toString());
    }

    @Override
    public void setTitle(int titleId) {
        super.setTitle(titleId);
        // Resolves the resource id to its text so the same path as the CharSequence overload is
        // used.
        setTittleString(getContext().getString(titleId));
    }

    //设置版本号和大小字符
    public void setVersionChangeTxt(String versionChangeString) {
        this.versionChangeString = versionChangeString;
    }

    //设置内容字符
    public void setContentString(String contentString) {
        this.contentString = contentString;
    }

    //设置确定按钮字符
    public void setEnterTxt(String str) {
        this.enterString = str;
        // isShow is only true after show() has filled the views, and the null check covers a call
        // made before onCreate.
        if (isShow && null != btnEnter) {
            btnEnter.setText(str);
        }
    }

    //设置取消按钮字符
    public void setCancelTxt(String str) {
        this.cancelString = str;
    }

    //设置确定按钮字符颜色
    public void setEnterTxtColor(@ColorInt int color) {
        this.enterTxtColor = color;
        if (isShow && null != btnEnter) {
            btnEnter.setTextColor(enterTxtColor);
        }
    }

    //设置取消按钮字符颜色
    public void setCancelTxtColor(@ColorInt int color) {
        this.cancelTxtColor = color;
    }

    /**-------------------------------------显示-----------------------------------------*/

    @Override
    public void show() {
        // Returns at once while the dialog is showing. After a dismiss, show() shows it again.
        if (isShowing()) {
            return;
        }
        try {
            super.show();
        } catch (Exception e) {
            // The window did not show, so the view calls below are skipped.
            return;
        }
        // Hides the divider together with the cancel button so no stray line stays above the lone
        // enter button.
        if (!isShowCancelBtn) {
            lineView.setVisibility(View.GONE);
            btnCancel.setVisibility(View.GONE);
        }
        btnEnter.setTextColor(enterTxtColor);
        btnCancel.setTextColor(cancelTxtColor);
        // An empty string hides the title row; any other value is set and shown.
        if (!"".equals(tittleString)) {
            tvTittle.setText(tittleString);
            tvTittle.setVisibility(View.VISIBLE);
        } else {
            tvTittle.setVisibility(View.GONE);
        }
        tvChange.setText(versionChangeString);
        tvContent.setText(contentString);
        btnEnter.setText(enterString);
        btnCancel.setText(cancelString);
        // Marks the views as filled, which lets setEnterTxt and setEnterTxtColor write to them
        // directly.
        isShow = true;
    }

    //确定按钮点击事件
    public void setOnEnterClickListener(OnEnterClickListener onEnterClickListener) {
        // The enter listener is called on each confirm click, while the dialog stays open.
        this.onEnterClickListener = onEnterClickListener;
    }

    //取消按钮点击事件
    public void setOnCancelClickListener(OnCancelClickListener onCancelClickListener) {
        this.onCancelClickListener = onCancelClickListener;
    }

}
