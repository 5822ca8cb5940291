/*
 * HintDialog calls onCancel for its cancel button and for back press or an outside touch.
 */
package custom.frame.ui.dialog.listener;

/**
 * 取消按钮点击回调
 */
public interface OnCancelClickListener {
    void onCancel();
}
