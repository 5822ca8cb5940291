/*
 * Shared by the ripple views, which call onTouch from onTouchEvent, click from performClick, and
 * draw after their own drawing. The touch point, the start time and the pending handler message
 * carry state between these calls. A value of -1 in x or start means nothing is set.
 */
package custom.widgets.ripples;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import custom.widgets.ripples.listener.OnClickConfirmListener;

/**
 * Draws a ripple from the touch point on the ripple views, and reports the confirm click, with the
 * view itself, on the main looper once the ripple has run (DURATION ms).
 */
class RippleHelper {

    static final int DURATION = 250;

    private final View view;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Handler handler = new Handler(Looper.getMainLooper());
    private float x = -1, y = -1;
    private long start = -1;

    RippleHelper(View view) {
        this.view = view;
    }

    void onTouch(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            x = event.getX();
            y = event.getY();
        }
    }

    void click(final OnClickConfirmListener listener) {
        // With no recorded touch, as for a click from the keyboard or from code, the ripple starts
        // at the centre.
        if (x < 0) {
            x = view.getWidth() / 2f;
            y = view.getHeight() / 2f;
        }
        start = SystemClock.uptimeMillis();
        view.invalidate();
        if (listener != null) {
            // A second click within DURATION cancels the pending confirm, so quick repeated clicks
            // report only the last one.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    listener.onConfirmClick(view);
                }
            }, DURATION);
        }
    }

    void draw(Canvas canvas) {
        if (start < 0) {
            return;
        }
        // fraction runs from 0 to 1 over DURATION; at 125 ms it is 0.5.
        float fraction = (SystemClock.uptimeMillis() - start) / (float) DURATION;
        if (fraction >= 1) {
            start = -1;
            // Resetting the point makes the next click without a touch fall back to the centre.
            x = y = -1;
            return;
        }
        // The radius grows toward the distance from the touch point to the farthest corner, so the
        // circle covers the whole view as fraction nears 1.
        float r = (float) Math.hypot(Math.max(x, view.getWidth() - x), Math.max(y, view.getHeight() - y)) * fraction;
        // The colour is black with an alpha that falls from 0x30 to 0; at fraction 0.5 the alpha
        // is 0x18.
        paint.setColor(((int) (0x30 * (1 - fraction)) << 24));
        canvas.drawCircle(x, y, r, paint);
        // Keeps redrawing until fraction reaches 1 and the reset above ends the ripple.
        view.postInvalidateOnAnimation();
    }
}
