/*
 * Answers whether the device's active network is mobile data, using the Context passed in.
 */
package custom.base.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetStatusUtils {

    private final Context context;

    public NetStatusUtils(Context context) {
        this.context = context;
    }

    /**
     * 当前网络是否为移动数据
     */
    public boolean isMobileConnected() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // True only if an active network exists, is connected and is of mobile type; Wi-Fi or no
        // network gives false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }
}
