package custom.base.utils;

import android.os.Environment;

import java.io.File;

/**
 * Folders under the app's external files dir (<external storage>/Android/data/<package>/files), made on
 * demand. Paths have no trailing separator.
 */
public class StorageUtil {

    /**
     * @param type 1 图片，8 临时缓存，16 下载，64 视频播放缓存
     */
    public static String getDirByType(int type) {
        String name;
        switch (type) {
            case 1:
                name = "picture";
                break;
            case 8:
                name = "temp";
                break;
            case 16:
                name = "download";
                break;
            case 64:
                name = "videoCache";
                break;
            default:
                name = "other";
                break;
        }
        File dir = new File(Environment.getExternalStorageDirectory(), "Android/data/com.braratra.student/files/" + name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
