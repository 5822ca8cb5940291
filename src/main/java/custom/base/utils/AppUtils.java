/*
 * Static helpers that read the app's version name, its label and the screen's aspect ratio from a
 * Context.
 */
package custom.base.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public final class AppUtils {

    private AppUtils() {
    }

    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // Any failure in the package lookup, or a null versionName, yields "", so callers
            // never get null.
            return name == null ? "" : name;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getAppName(Context context) {
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }

    /**
     * 屏幕高宽比
     */
    public static float getScreenRatio(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // For example, 1080 wide and 1920 high gives 1.777…; a zero width returns 0 instead of
        // dividing by zero.
        return dm.widthPixels == 0 ? 0 : (float) dm.heightPixels / dm.widthPixels;
    }
}
