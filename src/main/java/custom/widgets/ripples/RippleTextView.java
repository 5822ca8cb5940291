/*
 * Gives a TextView the same touch, click and draw wiring as the layout version. The plain click
 * listener runs first inside performClick; then the ripple starts and the confirm listener is
 * scheduled DURATION ms later.
 */
package custom.widgets.ripples;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import custom.widgets.ripples.listener.OnClickConfirmListener;

/**
 * TextView with a touch ripple. A plain OnClickListener fires at once; the confirm listener gets
 * this view once the ripple has run.
 */
public class RippleTextView extends TextView {

    private final RippleHelper ripple = new RippleHelper(this);
    private OnClickConfirmListener onClickConfirmListener;

    public RippleTextView(Context context) {
        super(context);
    }

    public RippleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RippleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnClickConfirmListener(OnClickConfirmListener onClickConfirmListener) {
        this.onClickConfirmListener = onClickConfirmListener;
        // Makes the text clickable, so touches reach performClick even when no OnClickListener is
        // set.
        setClickable(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        ripple.onTouch(event);
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        ripple.click(onClickConfirmListener);
        // The click counts as handled when either kind of listener takes it.
        return handled || onClickConfirmListener != null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The ripple is painted after the text, so it lies over it.
        super.onDraw(canvas);
        ripple.draw(canvas);
    }
}
