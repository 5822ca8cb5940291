/*
 * Text checks for phone-number input: stripping separators from the ends, and matching an 11-digit
 * mobile number.
 */
package custom.base.utils;

import java.util.regex.Pattern;

public class FormatUtils {

    /**
     * A '1' followed by exactly ten digits, 11 in all, with nothing else.
     */
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");

    /**
     * 去掉首尾的分隔符，如 ",5,9" 得 "5,9"
     */
    public static String getPhoneString(String str, String sep) {
        if (str == null) {
            return "";
        }
        // An empty separator returns at once, since startsWith("") is always true and the loop
        // would never end.
        if (sep == null || sep.length() == 0) {
            return str;
        }
        // Repeated separators are stripped too: ",,5,9," gives "5,9".
        while (str.startsWith(sep)) {
            str = str.substring(sep.length());
        }
        while (str.endsWith(sep)) {
            str = str.substring(0, str.length() - sep.length());
        }
        return str;
    }

    /**
     * 大陆手机号：1开头的11位数字
     */
    public static boolean isMobile(String phone) {
        return phone != null && MOBILE.matcher(phone.trim()).matches();
    }
}
