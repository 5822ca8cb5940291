/*
 * Confirmation dialog built in code: an optional title and content above a row of cancel and
 * confirm buttons, in a rounded white panel 80% of the screen wide. The text fields are read in
 * onCreate, which runs on the first show, so the setters must be called before that. Confirm calls
 * the enter listener and the cancel button calls the cancel listener, and both then dismiss. Back
 * press or an outside touch also reaches the cancel listener.
 */
package custom.frame.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import custom.frame.R;
import custom.frame.ui.dialog.listener.OnCancelClickListener;
import custom.frame.ui.dialog.listener.OnEnterClickListener;

/**
 * 提示弹窗：标题、内容、取消和确定按钮；点击任一按钮回调后关闭
 */
public class HintDialog extends Dialog implements View.OnClickListener {

    //标题字符，为空时不显示标题
    protected String titleString = "提示";
    //内容字符，为空时不显示内容
    protected String contentString = "";
    //确定按钮字符
    protected String enterString = "确定";
    //取消按钮字符
    protected String cancelString = "取消";

    private TextView btnEnter;
    private OnEnterClickListener onEnterClickListener = null;
    private OnCancelClickListener onCancelClickListener = null;

    public HintDialog(Context context) {
        super(context, R.style.normal_dialog);
        // A context that is no activity (e.g. the application) needs a system window type to show.
        if (!(context instanceof Activity)) {
            // TYPE_APPLICATION_OVERLAY replaced TYPE_SYSTEM_ALERT for apps from Android O (API
            // 26). Showing a window of either type needs the overlay permission.
            getWindow().setType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                    : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        }
    }

    /**
     * 构建dialog，设置的字符在此应用
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        float dp = getContext().getResources().getDisplayMetrics().density;
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(8 * dp);
        layout.setBackground(bg);
        // TextUtils.isEmpty treats null and "" alike, so the null title set by SimpleHintDialog
        // hides the title row.
        if (!TextUtils.isEmpty(titleString)) layout.addView(newText(titleString, 17, 0xff333333, dp));
        if (!TextUtils.isEmpty(contentString)) layout.addView(newText(contentString, 15, 0xff666666, dp));
        LinearLayout btnLayout = new LinearLayout(getContext());
        TextView btnCancel = newText(cancelString, 16, 0xff888888, dp);
        // Kept in a field so that onClick can tell the confirm button apart from cancel.
        btnEnter = newText(enterString, 16, 0xff497ebe, dp);
        // Zero width with weight 1 on both buttons splits the row into two equal halves.
        btnLayout.addView(btnCancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        btnLayout.addView(btnEnter, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        btnCancel.setOnClickListener(this);
        btnEnter.setOnClickListener(this);
        layout.addView(btnLayout);
        setContentView(layout, new ViewGroup.LayoutParams(
                (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.8f), ViewGroup.LayoutParams.WRAP_CONTENT));
        // Back press or outside touch counts as cancel.
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (onCancelClickListener != null) onCancelClickListener.onCancel();
            }
        });
    }

    /**
     * 居中的文字
     */
    TextView newText(String text, int sp, int color, float dp) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setTextSize(sp);
        textView.setTextColor(color);
        textView.setGravity(Gravity.CENTER);
        // 16 dp on the sides and 14 dp top and bottom; at density 2, that is 32 px and 28 px.
        textView.setPadding((int) (16 * dp), (int) (14 * dp), (int) (16 * dp), (int) (14 * dp));
        return textView;
    }

    @Override
    public void onClick(View v) {
        // Any clicked view other than btnEnter is treated as cancel; only the two buttons register
        // this listener.
        if (v == btnEnter) {
            if (onEnterClickListener != null) onEnterClickListener.onEnter();
        } else if (onCancelClickListener != null) {
            onCancelClickListener.onCancel();
        }
        // dismiss() does not fire the OnCancelListener, so a button press runs the cancel callback
        // only once.
        dismiss();
    }

    /**-------------------------------------set方法-----------------------------------------*/

    public void setTitleString(String titleString) {
        // Takes effect only if set before the first show, when onCreate reads it; null or empty
        // hides the title.
        this.titleString = titleString;
    }

    public void setContentString(String contentString) {
        this.contentString = contentString;
    }

    public void setOnEnterClickListener(OnEnterClickListener onEnterClickListener) {
        this.onEnterClickListener = onEnterClickListener;
    }

    public void setOnCancelClickListener(OnCancelClickListener onCancelClickListener) {
        this.onCancelClickListener = onCancelClickListener;
    }
}
