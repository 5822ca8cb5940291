/*
 * A single shared instance with no state that registers receivers for one action, and sends
 * broadcasts limited to this app's own package.
 */
package custom.base.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

/**
 * Registers on the given Context and sends with Context.sendBroadcast, so screens unregister with
 * Context.unregisterReceiver.
 */
public class BroadcastUtil {

    private static BroadcastUtil instance = null;

    public static synchronized BroadcastUtil getInstance() {
        if (instance == null) {
            instance = new BroadcastUtil();
        }
        return instance;
    }

    public void registerReceiver(Context context, String action, BroadcastReceiver receiver) {
        IntentFilter filter = new IntentFilter(action);
        // On Android 13 and later the receiver is registered as not exported, so other apps cannot
        // deliver to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    public void sendEmptyBoradcast(Context context, String action) {
        sendBoradcast(context, new Intent(), action);
    }

    public void sendBoradcast(Context context, Intent intent, String action) {
        intent.setAction(action);
        // Setting the package makes the broadcast explicit, so only receivers in this app get it.
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }
}
