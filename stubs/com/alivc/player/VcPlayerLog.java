// Plain stand-in for the Aliyun player log (video player can't be had here): writes to the Android log.
package com.alivc.player;

import android.util.Log;

public class VcPlayerLog {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
