// Small working replacement for the com.ldf.calendar fork (not served here): a day of the calendar; toString() is "yyyy-M-d".
package com.ldf.calendar.model;

import java.io.Serializable;

public class CalendarDate implements Serializable {
    public int year;
    public int month;
    public int day;

    /** Today. */
    public CalendarDate() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        year = c.get(java.util.Calendar.YEAR);
        month = c.get(java.util.Calendar.MONTH) + 1;
        day = c.get(java.util.Calendar.DAY_OF_MONTH);
    }

    public CalendarDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    /** The same day moved by offset months, cut to the last day of a shorter month. */
    public CalendarDate modifyMonth(int offset) {
        int m = year * 12 + month - 1 + offset;
        int y = m / 12;
        int mo = m % 12 + 1;
        return new CalendarDate(y, mo, Math.min(day, daysOfMonth(y, mo)));
    }

    public static int daysOfMonth(int year, int month) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
    }

    public boolean sameMonth(CalendarDate o) {
        return o != null && o.year == year && o.month == month;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CalendarDate)) return false;
        CalendarDate d = (CalendarDate) o;
        return d.year == year && d.month == month && d.day == day;
    }

    @Override
    public int hashCode() {
        return (year * 12 + month) * 31 + day;
    }

    @Override
    public String toString() {
        return year + "-" + month + "-" + day;
    }
}
