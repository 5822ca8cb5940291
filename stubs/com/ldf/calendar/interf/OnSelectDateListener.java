// Small working replacement for the com.ldf.calendar fork (not served here): told of a tapped day; a day of an adjacent month also gives its month offset (-1 or 1).
package com.ldf.calendar.interf;

import com.ldf.calendar.model.CalendarDate;

public interface OnSelectDateListener {
    void onSelectDate(CalendarDate date);

    void onSelectOtherMonth(int offset);
}
