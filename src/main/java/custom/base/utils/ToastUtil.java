/*
 * Shows short toasts from any thread, with a second variant that is gated on debug mode.
 */
package custom.base.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import custom.base.data.Global;

public class ToastUtil {

    /**
     * 短时间提示；context或msg为null时不提示，非主线程时转到主线程
     */
    public static void releaseShow(Context context, final String msg) {
        if (context == null || msg == null) {
            return;
        }
        // The application context keeps the toast from holding an Activity.
        final Context ctx = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // A toast is shown from the main thread; from any other thread it is posted to the main
        // looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * 只在调试模式下提示
     */
    public static void debugShow(Context context, String msg) {
        if (Global.getInstance().isDebugMode()) {
            releaseShow(context, msg);
        }
    }
}
