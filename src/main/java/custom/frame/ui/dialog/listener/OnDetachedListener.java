/*
 * Single-method callback; onDetach takes no arguments and returns nothing.
 */
package custom.frame.ui.dialog.listener;

/**
 * 弹窗脱离窗口回调
 */
public interface OnDetachedListener {
    void onDetach();
}
