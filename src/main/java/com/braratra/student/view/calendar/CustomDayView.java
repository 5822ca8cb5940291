/*
 * Renders one day cell of a calendar component: a day number, or "今" for the current day, with
 * backgrounds for the current and selected days and an optional marker image. refreshContent draws
 * the cell from the bound day, then lets DayView finish. Markers come from the shared day property
 * list in Utils, matched by year, month and day. copy builds a fresh cell from the same layout
 * resource.
 */
package com.braratra.student.view.calendar;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ldf.calendar.Utils;
import com.ldf.calendar.component.State;
import com.ldf.calendar.interf.IDayRenderer;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.model.DayProperty;
import com.ldf.calendar.view.DayView;
import com.braratra.student.R;

import java.util.List;

public class CustomDayView extends DayView {

    /**
     * Today's date is taken once, when the cell is created, and every later refresh compares
     * against that value.
     */
    private final CalendarDate today = new CalendarDate();
    private TextView dateTv;
    private ImageView marker;
    private View selectedBackground;
    private View todayBackground;

    public CustomDayView(Context context, int layoutResource) {
        super(context, layoutResource);
        dateTv = findViewById(R.id.date);
        marker = findViewById(R.id.maker);
        selectedBackground = findViewById(R.id.selected_background);
        todayBackground = findViewById(R.id.today_background);
    }

    @Override
    public void refreshContent() {
        renderToday(day.getDate());
        renderSelect(day.getState());
        renderMarker(day.getDate(), day.getState());
        super.refreshContent();
    }

    private void renderMarker(CalendarDate date, State state) {
        int res = -1;
        // The property list is scanned again on each refresh, so a marker appears or disappears as
        // soon as the list changes.
        int index = containsDay(Utils.getDayPropertyList(), date);
        if (index >= 0) {
            // 需要标记
            marker.setVisibility(VISIBLE);
            res = Utils.getDayPropertyList().get(index).getMarkerColor();
            // Only a positive resource id is applied; otherwise the image already set on the
            // marker view stays.
            if (res > 0) {
                marker.setImageResource(res);
            }
        } else {
            marker.setVisibility(GONE);
        }

    }

    private void renderSelect(State state) {
        if (state == State.SELECT) {
            selectedBackground.setVisibility(VISIBLE);
            dateTv.setTextColor(Color.WHITE);
        } else if (state == State.NEXT_MONTH || state == State.PAST_MONTH) {
            selectedBackground.setVisibility(GONE);
            dateTv.setTextColor(Color.parseColor("#d5d5d5"));
        } else {
            selectedBackground.setVisibility(GONE);
            dateTv.setTextColor(Color.parseColor("#111111"));
        }
    }

    private void renderToday(CalendarDate date) {
        // A null date leaves both the text and the today background as they were.
        if (date != null) {
            if (date.equals(today)) {
                dateTv.setText("今");
                todayBackground.setVisibility(VISIBLE);
            } else {
                dateTv.setText(date.day + "");
                todayBackground.setVisibility(GONE);
            }
        }
    }


    @Override
    public IDayRenderer copy() {
        return new CustomDayView(context, layoutResource);
    }

    private int containsDay(List<DayProperty> list, CalendarDate date) {
        int index = -1;
        // Returns the index of the first matching entry, or -1 if none match: with entries 0 and 2
        // both matching the date, the result is 0.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getYear() == (date.getYear()) &&
                    list.get(i).getMonth() == (date.getMonth()) &&
                    list.get(i).getDay() == (date.getDay())) {
                index = i;
                break;
            }
        }
        return index;
    }
}
