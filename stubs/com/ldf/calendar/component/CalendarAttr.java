// Small working replacement for the com.ldf.calendar fork (not served here): calendar settings (first day of the week).
package com.ldf.calendar.component;

public class CalendarAttr {
    public enum WeekArrayType {
        Sunday, Monday
    }
}
