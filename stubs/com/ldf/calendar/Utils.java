// Small working replacement for the com.ldf.calendar fork (not served here): holds the marked days that the day renderer reads.
package com.ldf.calendar;

import com.ldf.calendar.model.DayProperty;

import java.util.ArrayList;
import java.util.List;

public class Utils {
    private static List<DayProperty> dayPropertyList = new ArrayList<>();

    public static void setMarkData(List<DayProperty> list) {
        dayPropertyList = list == null ? new ArrayList<DayProperty>() : list;
    }

    public static List<DayProperty> getDayPropertyList() {
        return dayPropertyList;
    }
}
