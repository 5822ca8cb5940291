/*
 * Registers a broadcast receiver for screen-on and screen-off on the given context and forwards
 * each event to the listener. startListen and stopListen are guarded by the listening flag, so
 * repeated calls do nothing and unregistering only follows a register. Callers must pair the two
 * calls, or the receiver stays registered.
 */
package com.braratra.student.utils.aliVideo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * 监听屏幕亮、灭
 */
public class ScreenStatusController {
    private Context context;
    private ScreenStatusListener screenStatusListener;
    private boolean listening = false;
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Events that arrive while no listener is set are dropped.
            if (screenStatusListener == null) return;
            if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
                screenStatusListener.onScreenOn();
            } else if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                screenStatusListener.onScreenOff();
            }
        }
    };

    public ScreenStatusController(Context context) {
        this.context = context;
    }

    public void setScreenStatusListener(ScreenStatusListener screenStatusListener) {
        this.screenStatusListener = screenStatusListener;
    }

    public void startListen() {
        // This check keeps the same receiver from being registered twice.
        if (listening) return;
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        context.registerReceiver(receiver, filter);
        listening = true;
    }

    public void stopListen() {
        if (!listening) return;
        // unregisterReceiver throws for a receiver that is not registered; the flag check above
        // prevents that.
        context.unregisterReceiver(receiver);
        listening = false;
    }

    public interface ScreenStatusListener {
        void onScreenOn();

        void onScreenOff();
    }
}
