/*
 * Feeds RippleHelper from the view's own touch, click and draw hooks. performClick passes no
 * confirm listener, so only the OnClickListener set on the view reacts to clicks, and it runs
 * before the ripple starts.
 */
package custom.widgets.ripples;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * ImageView with a touch ripple; clicks go to the plain OnClickListener.
 */
public class RippleImageView extends ImageView {

    private final RippleHelper ripple = new RippleHelper(this);

    public RippleImageView(Context context) {
        super(context);
    }

    public RippleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RippleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the down position is recorded. The event still reaches ImageView, so click handling
        // is unchanged.
        ripple.onTouch(event);
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        ripple.click(null);
        return handled;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The ripple is painted after the image, so it lies on top of it.
        ripple.draw(canvas);
    }
}
