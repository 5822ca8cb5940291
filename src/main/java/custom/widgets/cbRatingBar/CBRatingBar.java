/*
 * Draws five five-pointed stars, each centred in an equal fifth of the padded width, coloured lit
 * up to touchCount and grey beyond it. Down, move and up events turn the x position into a count
 * from 1 to 5, then redraw and report it. The parent is asked not to intercept, so a drag inside a
 * scrolling view stays with this view.
 */
package custom.widgets.cbRatingBar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.braratra.student.R;

/**
 * Five stars, all lit at first. A touch or drag lights stars 1..n by the x position (the width is
 * split into five equal cells) and reports n.
 */
public class CBRatingBar extends View {

    private static final int STAR_COUNT = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private int starSize;
    private int touchCount = STAR_COUNT;
    private OnStarTouchListener onStarTouchListener;

    public CBRatingBar(Context context) {
        this(context, null);
    }

    public CBRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CBRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 28 dp rounded to whole pixels; at density 2.625, 73.5 plus 0.5 truncates to 74.
        starSize = (int) (28 * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setOnStarTouchListener(OnStarTouchListener onStarTouchListener) {
        this.onStarTouchListener = onStarTouchListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for one and a half star sizes per star: with 56 px stars, 5 × 56 × 3 / 2 = 420 px
        // plus padding. resolveSize keeps the result within the parent's limit.
        int w = getPaddingLeft() + getPaddingRight() + STAR_COUNT * starSize * 3 / 2;
        int h = getPaddingTop() + getPaddingBottom() + starSize;
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) STAR_COUNT;
        // Each star uses 80% of a cell but never more than the content height; the radius is half
        // of that.
        float radius = Math.min(cell * 0.8f, getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        int litColor = ContextCompat.getColor(getContext(), R.color.app_btn_orange);
        for (int i = 0; i < STAR_COUNT; i++) {
            float cx = getPaddingLeft() + cell * (i + 0.5f);
            path.reset();
            // Ten points alternate between the full radius and 40% of it, every 36°, starting
            // straight up at -90°; these form the star's tips and notches.
            for (int k = 0; k < 10; k++) {
                double angle = Math.PI / 5 * k - Math.PI / 2;
                float r = k % 2 == 0 ? radius : radius * 0.4f;
                float px = cx + (float) (r * Math.cos(angle));
                float py = cy + (float) (r * Math.sin(angle));
                if (k == 0) {
                    path.moveTo(px, py);
                } else {
                    path.lineTo(px, py);
                }
            }
            path.close();
            // i is zero-based, so touchCount 3 lights stars 0 to 2.
            paint.setColor(i < touchCount ? litColor : 0xFFDDDDDD);
            canvas.drawPath(path, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN && getParent() != null) {
            // Keeps a scrolling parent from taking over the gesture after the press.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            float cell = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) STAR_COUNT;
            // Maps x to a star count. With 300 px of content, each cell is 60 px, so x = 130 gives
            // (int)(130 / 60) = 2, plus 1, which is three stars. A zero-width view falls back to
            // five.
            int count = cell <= 0 ? STAR_COUNT : (int) ((event.getX() - getPaddingLeft()) / cell) + 1;
            // Clamps touches left of the first cell to 1 and right of the last cell to 5.
            count = Math.max(1, Math.min(STAR_COUNT, count));
            // A down event always reports, even if the count is unchanged, so a tap is never
            // silent; move and up events report only changes.
            if (count != touchCount || action == MotionEvent.ACTION_DOWN) {
                touchCount = count;
                invalidate();
                if (onStarTouchListener != null) {
                    onStarTouchListener.onStarTouch(count);
                }
            }
            if (action == MotionEvent.ACTION_UP) {
                performClick();
            }
        }
        return true;
    }

    public interface OnStarTouchListener {
        void onStarTouch(int touchCount);
    }
}
