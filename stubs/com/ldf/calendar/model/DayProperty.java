// Small working replacement for the com.ldf.calendar fork (not served here): a marked day, parsed from "yyyy-MM-dd" (or "yyyy-M-d"), and its marker drawable.
package com.ldf.calendar.model;

public class DayProperty {
    private int year;
    private int month;
    private int day;
    private int markerColor;

    public DayProperty(String date, int markerColor) {
        this.markerColor = markerColor;
        String[] p = date == null ? new String[0] : date.trim().split("[^0-9]+");
        try {
            if (p.length >= 3) {
                year = Integer.parseInt(p[0]);
                month = Integer.parseInt(p[1]);
                day = Integer.parseInt(p[2]);
            }
        } catch (NumberFormatException e) {
            year = month = day = 0;
        }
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

    public int getMarkerColor() {
        return markerColor;
    }
}
