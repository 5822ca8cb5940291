/*
 * Draws an indeterminate spinner without an animator. Each onDraw derives the arc's start angle
 * and length from the uptime clock, then schedules the next frame while the view is shown. The
 * constructor fixes a 40dp default size and a 3dp round-capped stroke in the app's main colour.
 * onMeasure asks the parent for that size plus padding.
 */
package custom.widgets.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.braratra.student.R;

/**
 * Indeterminate circular spinner: a turning arc, redrawn while it is shown.
 */
public class CircularProgress extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final int defaultSize;

    public CircularProgress(Context context) {
        this(context, null);
    }

    public CircularProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        // Converts 40dp to pixels rounded to the nearest whole pixel: density 2.75 gives 110 +
        // 0.5, truncated to 110.
        defaultSize = (int) (40 * density + 0.5f);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(3 * density);
        paint.setColor(ContextCompat.getColor(context, R.color.app_main_color));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize lets an exact size from the parent, or a smaller at-most limit, win over the
        // wanted size.
        setMeasuredDimension(resolveSize(defaultSize + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(defaultSize + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = paint.getStrokeWidth() / 2;
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        // The stroke width is taken off the diameter, so the stroke, which is centred on the
        // oval's edge, stays inside the padded area. The oval is then centred along the longer
        // side.
        float diameter = Math.min(w, h) - paint.getStrokeWidth();
        float left = getPaddingLeft() + (w - diameter) / 2;
        float top = getPaddingTop() + (h - diameter) / 2;
        oval.set(left, top, left + diameter, top + diameter);
        long now = SystemClock.uptimeMillis();
        // One full turn per second: 250 ms into a second the arc starts at 90 degrees.
        float start = (now % 1000) * 360f / 1000;
        // The sweep swings between 30 and 270 degrees over a 3 s cycle; at 1500 ms, sin(pi/2) = 1
        // gives 270.
        float sweep = 30 + 240 * (float) Math.abs(Math.sin(now % 3000 * Math.PI / 3000));
        // A view too small for its stroke draws nothing but keeps the frame loop going.
        if (diameter > half) {
            canvas.drawArc(oval, start, sweep, false, paint);
        }
        // Frames are requested only while the view is shown. Once it is hidden the loop stops, and
        // the next onDraw starts it again.
        if (isShown()) {
            postInvalidateOnAnimation();
        }
    }
}
