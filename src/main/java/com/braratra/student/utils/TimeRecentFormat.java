/*
 * Turns a millisecond timestamp into a short label relative to today on the device clock. Today
 * gives hour and minute, yesterday gives the word for yesterday, and anything earlier gives month
 * and day.
 */
package com.braratra.student.utils;

import custom.base.utils.TimeUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeRecentFormat {
    /**
     * 最近时间格式化,时间格式如下
     * 00:00
     * 昨天
     * xx-xx
     *
     * @param timeStamp 时间戳
     */
    public static String formatRecentTime(long timeStamp)
    {
        String recentTime = "00:00";
        //无效时间，或者没有时间
        if (timeStamp < 0)
        {
            return recentTime;
        }
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        calendar.setTime(new Date());
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        // Milliseconds are not reset, so the computed midnight keeps the millisecond part of the
        // current time.
        calendar.set(Calendar.SECOND, 0);
        long ONE_DAY = 24 * 60 * 60 * 1000;
        long nowTime = System.currentTimeMillis();
        long zeroOfCurrentDay = calendar.getTimeInMillis();
        long zeroOfLastDay = zeroOfCurrentDay - ONE_DAY;
        //若为今天
        if (timeStamp > zeroOfCurrentDay)
        {
            recentTime = TimeUtils.getTimeStringByTimetamp(timeStamp, "HH:mm");
        }
        // 若为昨天
        else if (timeStamp > zeroOfLastDay)
        {
            recentTime = "昨天";
        }
        // 若比昨天还早
        else
        {
            recentTime = TimeUtils.getTimeStringByTimetamp(timeStamp, "MM-dd");
        }
        return recentTime;
    }
}
