// Small working replacement for DonutProgress (not served here in a form with setText(String)):
// a view drawing the finished and unfinished ring and a text in its middle.
package com.github.lzyzsd.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class DonutProgress extends View {
    private final Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    private int progress;
    private int finishedStrokeColor = Color.rgb(66, 145, 241);
    private int unfinishedStrokeColor = Color.rgb(204, 204, 204);
    private String text;

    public DonutProgress(Context context) {
        this(context, null);
    }

    /**
     * The attrs are passed on but no custom XML attributes are read, unlike the library view,
     * which takes its colors, widths and text from them; the stroke is fixed at 3dp and the text
     * at 12sp.
     */
    public DonutProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        float d = getResources().getDisplayMetrics().density;
        ring.setStyle(Paint.Style.STROKE);
        ring.setStrokeWidth(3 * d);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setColor(Color.rgb(66, 145, 241));
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    public String getText() {
        return text;
    }

    public void setFinishedStrokeColor(int color) {
        finishedStrokeColor = color;
        invalidate();
    }

    public void setUnfinishedStrokeColor(int color) {
        unfinishedStrokeColor = color;
        invalidate();
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = ring.getStrokeWidth() / 2;
        box.set(getPaddingLeft() + half, getPaddingTop() + half, getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        float sweep = progress * 360f / 100;
        ring.setColor(unfinishedStrokeColor);
        canvas.drawArc(box, -90 + sweep, 360 - sweep, false, ring);
        ring.setColor(finishedStrokeColor);
        canvas.drawArc(box, -90, sweep, false, ring);
        // With no text set, nothing is drawn in the middle, whereas the library view shows the
        // progress number.
        if (text != null) {
            float y = box.centerY() - (textPaint.descent() + textPaint.ascent()) / 2;
            canvas.drawText(text, box.centerX(), y, textPaint);
        }
    }
}
