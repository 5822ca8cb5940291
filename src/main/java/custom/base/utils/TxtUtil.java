/*
 * Null-tolerant helpers for blank checks and number parsing that return 0 instead of throwing.
 */
package custom.base.utils;

public class TxtUtil {

    /**
     * null、""或只有空白时为true
     */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * 失败时为0
     */
    public static float getFloat(String str) {
        try {
            // A null str throws inside the try and gives 0; trimming lets " 12 " give 12.
            return Float.parseFloat(str.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 失败时为0
     */
    public static int getInteger(String str) {
        try {
            return Integer.parseInt(str.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * true 时 Integer.parseInt(str) 不会抛异常
     */
    public static boolean isInteger(String str) {
        try {
            // Not trimmed, unlike getInteger: " 12" gives false here even though getInteger
            // returns 12.
            Integer.parseInt(str);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
