/*
 * Static logging helpers over android.util.Log that wrap every tag and message with
 * String.valueOf, so a null prints as "null" rather than throwing. The one-argument forms use the
 * fixed tag "MLog". testE and stressD print only while Global reports debug mode.
 */
package custom.base.log;

import android.util.Log;

import custom.base.data.Global;

/**
 * Wraps android.util.Log; messages go through String.valueOf, so null is allowed.
 */
public class MLog {

    private static final String TAG = "MLog";

    public static void d(String tag, Object msg) {
        Log.d(String.valueOf(tag), String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(String.valueOf(tag), String.valueOf(msg));
    }

    /**
     * 只在调试模式下输出
     */
    public static void testE(String msg) {
        if (Global.getInstance().isDebugMode()) {
            Log.e(TAG, String.valueOf(msg));
        }
    }

    /**
     * 只在调试模式下输出
     */
    public static void stressD(String msg) {
        if (Global.getInstance().isDebugMode()) {
            Log.d(TAG, String.valueOf(msg));
        }
    }
}
