/*
 * Converts date-time strings to epoch milliseconds and formats timestamps, both in the Chinese
 * locale and the default time zone.
 */
package custom.base.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    private static final String[] PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

    /**
     * "yyyy-MM-dd HH:mm[:ss]" 转毫秒时间戳，失败时为0
     */
    public static long getTimestamp(String dateTime) {
        if (dateTime == null) {
            return 0;
        }
        // The longest pattern is tried first because parse does not have to consume the whole
        // string; a shorter pattern first would drop the time.
        for (String pattern : PATTERNS) {
            try {
                // A new formatter per call, since SimpleDateFormat is not thread-safe;
                // non-lenient, so a value such as month 13 is rejected.
                SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
                format.setLenient(false);
                return format.parse(dateTime.trim()).getTime();
            } catch (Exception ignored) {
            }
        }
        return 0;
    }

    public static String getTimeStringByTimetamp(long timestamp, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(timestamp));
    }
}
