// Small working replacement for the com.ldf.calendar fork (not served here): month pages for MonthPager (3 Calendar views reused by position % 3), the selected day, and taps reported to the listener.
package com.ldf.calendar.component;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.ldf.calendar.interf.IDayRenderer;
import com.ldf.calendar.interf.OnSelectDateListener;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.view.Calendar;
import com.ldf.calendar.view.MonthPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Only month pages are offered; the library adapter can also switch to a single-week view.
 */
public class CalendarViewAdapter extends PagerAdapter {
    private final ArrayList<Calendar> calendars = new ArrayList<>();
    private final OnSelectDateListener onSelectDateListener;
    private CalendarDate selectedDate = new CalendarDate();
    /** The date whose month is shown at baseIndex. */
    private CalendarDate baseDate = new CalendarDate();
    private int baseIndex = MonthPager.CURRENT_DAY_INDEX;
    private MonthPager pager;

    public CalendarViewAdapter(Context context, OnSelectDateListener onSelectDateListener,
                               CalendarAttr.WeekArrayType weekType, IDayRenderer dayRenderer) {
        this.onSelectDateListener = onSelectDateListener;
        for (int i = 0; i < 3; i++) {
            calendars.add(new Calendar(context, this, weekType, dayRenderer));
        }
    }

    public List<Calendar> getPagers() {
        return calendars;
    }

    public CalendarDate getSelectedDate() {
        return selectedDate;
    }

    /** Shows date's month at the current page and redraws every page (selection and marks). */
    public void notifyDataChanged(CalendarDate date) {
        if (date != null) {
            baseDate = date;
            baseIndex = pager != null ? pager.getCurrentItem() : MonthPager.CURRENT_DAY_INDEX;
        }
        refreshAll();
    }

    public void onDayClick(CalendarDate date, int monthOffset) {
        selectedDate = date;
        if (monthOffset != 0 && onSelectDateListener != null) {
            onSelectDateListener.onSelectOtherMonth(monthOffset);
        }
        refreshAll();
        if (onSelectDateListener != null) {
            onSelectDateListener.onSelectDate(date);
        }
    }

    private void refreshAll() {
        for (Calendar c : calendars) {
            int p = getPosition(c);
            if (p >= 0) {
                c.showDate(seedOf(p));
            }
        }
    }

    private CalendarDate seedOf(int position) {
        CalendarDate seed = baseDate.modifyMonth(position - baseIndex);
        return seed.sameMonth(selectedDate) ? selectedDate : seed;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        if (container instanceof MonthPager) {
            pager = (MonthPager) container;
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (container instanceof MonthPager) {
            pager = (MonthPager) container;
        }
        Calendar c = calendars.get(position % calendars.size());
        if (c.getParent() != null) {
            ((ViewGroup) c.getParent()).removeView(c);
        }
        setPosition(c, position);
        c.showDate(seedOf(position));
        container.addView(c);
        return c;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Calendar c = (Calendar) object;
        if (getPosition(c) == position) {
            container.removeView(c);
            setPosition(c, -1);
        }
    }

    @Override
    public int getCount() {
        return MonthPager.CURRENT_DAY_INDEX * 2;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    private static int getPosition(Calendar c) {
        Object tag = c.getTag();
        return tag instanceof Integer ? (Integer) tag : -1;
    }

    private static void setPosition(Calendar c, int position) {
        c.setTag(position);
    }
}
