/*
 * HintDialog calls onEnter when its confirm button is clicked, before it dismisses.
 */
package custom.frame.ui.dialog.listener;

/**
 * 确定按钮点击回调
 */
public interface OnEnterClickListener {
    void onEnter();
}
