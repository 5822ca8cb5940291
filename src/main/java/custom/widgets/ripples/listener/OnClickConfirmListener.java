package custom.widgets.ripples.listener;

import android.view.View;

public interface OnClickConfirmListener {
    /**
     * @param v the ripple view itself
     */
    void onConfirmClick(View v);
}
