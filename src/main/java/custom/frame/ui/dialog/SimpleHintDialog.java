/*
 * HintDialog without a title. Setting titleString to null before onCreate makes the isEmpty check
 * skip the title row, and the confirm label can be replaced.
 */
package custom.frame.ui.dialog;

import android.content.Context;

/**
 * 简单提示弹窗：只有内容、取消和确定按钮；确定回调后关闭，取消只关闭
 */
public class SimpleHintDialog extends HintDialog {

    public SimpleHintDialog(Context context) {
        super(context);
        titleString = null;
    }

    public void setEnterBtnTxt(String enterString) {
        this.enterString = enterString;
    }
}
