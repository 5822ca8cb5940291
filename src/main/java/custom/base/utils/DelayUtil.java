package custom.base.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * onDealing is called at once, onDelayFinish on the main thread after the delay.
 */
public class DelayUtil {

    private final Handler handler = new Handler(Looper.getMainLooper());

    public void delay(int ms, final OnDelayListener listener) {
        if (listener == null) {
            return;
        }
        listener.onDealing();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onDelayFinish();
            }
        }, ms);
    }

    public interface OnDelayListener {
        void onDelayFinish();

        void onDealing();
    }
}
