/*
 * Repeats a callback on the main thread with a single Handler, tracking only whether a cycle is
 * running.
 */
package custom.base.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Calls onCycle every period on the main looper, first after one period, until stopCycle.
 */
public class CycleUtile {

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Reflects only the startCycle and stopCycle calls; the listener cannot change it.
     */
    private boolean cycle = false;

    public boolean isCycle() {
        return cycle;
    }

    public void startCycle(final int period, final onCycleListener listener) {
        // Clears any earlier loop first, so starting again never runs two loops at once; this
        // removes everything queued on this handler.
        handler.removeCallbacksAndMessages(null);
        cycle = true;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onCycle();
                }
                // The runnable reposts itself after each callback, so the interval is measured
                // from the end of the callback.
                handler.postDelayed(this, period);
            }
        }, period);
    }

    public void stopCycle() {
        handler.removeCallbacksAndMessages(null);
        cycle = false;
    }

    public interface onCycleListener {
        void onCycle();
    }
}
