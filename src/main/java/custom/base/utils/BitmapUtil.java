/*
 * Scales a bitmap to a target width while keeping its aspect ratio.
 */
package custom.base.utils;

import android.graphics.Bitmap;

public class BitmapUtil {

    /**
     * 按宽度等比缩放
     */
    public static Bitmap scaleByWidth(int width, Bitmap src) {
        if (src == null || src.getWidth() == 0 || width <= 0) {
            return src;
        }
        // For example, 200x100 scaled to width 100 gives height 50; Math.max keeps the height at 1
        // px or more.
        int height = Math.max(1, Math.round(src.getHeight() * (float) width / src.getWidth()));
        return Bitmap.createScaledBitmap(src, width, height, true);
    }
}
