// Small working replacement for the com.ldf.calendar fork (not served here): one month page, 6 rows of 7 day cells made by the renderer; a tap selects the day.
package com.ldf.calendar.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ldf.calendar.component.CalendarAttr;
import com.ldf.calendar.component.CalendarViewAdapter;
import com.ldf.calendar.component.State;
import com.ldf.calendar.interf.IDayRenderer;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.model.Day;

public class Calendar extends ViewGroup {
    private final CalendarViewAdapter adapter;
    private final CalendarAttr.WeekArrayType weekType;
    private final IDayRenderer[] cells = new IDayRenderer[42];
    private CalendarDate seedDate = new CalendarDate();

    public Calendar(Context context, CalendarViewAdapter adapter, CalendarAttr.WeekArrayType weekType, IDayRenderer renderer) {
        super(context);
        this.adapter = adapter;
        this.weekType = weekType;
        for (int i = 0; i < cells.length; i++) {
            cells[i] = renderer.copy();
            final View v = (View) cells[i];
            final int index = i;
            v.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    Calendar.this.adapter.onDayClick(cellDate(index), cellOffset(index));
                }
            });
            addView(v);
        }
    }

    public CalendarDate getSeedDate() {
        return seedDate;
    }

    public void showDate(CalendarDate seed) {
        seedDate = seed;
        CalendarDate selected = adapter.getSelectedDate();
        for (int i = 0; i < cells.length; i++) {
            CalendarDate d = cellDate(i);
            int off = cellOffset(i);
            State state = d.equals(selected) ? State.SELECT
                    : off < 0 ? State.PAST_MONTH : off > 0 ? State.NEXT_MONTH : State.CURRENT_MONTH;
            cells[i].setDay(new Day(state, d));
            cells[i].refreshContent();
        }
    }

    private int firstCellIndex() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(seedDate.getYear(), seedDate.getMonth() - 1, 1);
        int dow = c.get(java.util.Calendar.DAY_OF_WEEK);
        return weekType == CalendarAttr.WeekArrayType.Monday ? (dow + 5) % 7 : dow - 1;
    }

    private int cellOffset(int index) {
        int d = index - firstCellIndex();
        return d < 0 ? -1 : d >= CalendarDate.daysOfMonth(seedDate.getYear(), seedDate.getMonth()) ? 1 : 0;
    }

    private CalendarDate cellDate(int index) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(seedDate.getYear(), seedDate.getMonth() - 1, 1);
        c.add(java.util.Calendar.DAY_OF_MONTH, index - firstCellIndex());
        return new CalendarDate(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1, c.get(java.util.Calendar.DAY_OF_MONTH));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(w, h);
        int cw = MeasureSpec.makeMeasureSpec(w / 7, MeasureSpec.EXACTLY);
        int ch = MeasureSpec.makeMeasureSpec(h / 6, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(cw, ch);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cw = (r - l) / 7;
        int ch = (b - t) / 6;
        for (int i = 0; i < getChildCount(); i++) {
            int x = (i % 7) * cw;
            int y = (i / 7) * ch;
            getChildAt(i).layout(x, y, x + cw, y + ch);
        }
    }
}
