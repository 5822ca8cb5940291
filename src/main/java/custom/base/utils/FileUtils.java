/*
 * String helpers for paths, file names and size labels, plus recursive size and delete over
 * directories and an APK install intent. Path helpers work on the text alone. getSuffix cuts off
 * the query and fragment before it reuses getFileNameByPath.
 */
package custom.base.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.util.Locale;

public class FileUtils {

    /**
     * 路径的最后一段，如 "/a/b/c.mp4" 得 "c.mp4"
     */
    public static String getFileNameByPath(String path) {
        if (path == null) {
            return "";
        }
        // With no '/' in the path, lastIndexOf returns -1 and the whole string is returned; a path
        // ending in '/' gives "".
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * 文件所在文件夹的名称，只看字符串，如 "/a/b/c.mp4" 得 "b"
     */
    public static String getUpParentDir(String path) {
        if (path == null || path.lastIndexOf('/') < 0) {
            return "";
        }
        // For example, "/a/b/c.mp4" is cut to "/a/b", whose last segment is "b"; "/c.mp4" gives
        // "".
        return getFileNameByPath(path.substring(0, path.lastIndexOf('/')));
    }

    /**
     * Uses 1024-based units with two decimals in the US locale, so the separator is always '.';
     * for example, 1536 gives "1.50KB".
     */
    public static String formatFileSize(long size) {
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024L * 1024) {
            return String.format(Locale.US, "%.2fKB", size / 1024d);
        } else if (size < 1024L * 1024 * 1024) {
            return String.format(Locale.US, "%.2fMB", size / (1024d * 1024));
        }
        return String.format(Locale.US, "%.2fGB", size / (1024d * 1024 * 1024));
    }

    /**
     * Same result as formatFileSize.
     */
    public static String FormetFileSize(long size) {
        return formatFileSize(size);
    }

    /**
     * 文件夹下所有文件的字节数，不存在时为0
     */
    public static long getDirSize(String dirPath) {
        return getSize(new File(dirPath));
    }

    /**
     * Sums sizes depth-first; a missing path is not a file and has no listing, so it counts as 0.
     */
    private static long getSize(File file) {
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += getSize(f);
            }
        }
        return size;
    }

    /**
     * 删除文件夹下的内容，deleteSelf为true时连同文件夹本身
     */
    public static void deleteDir(String dirPath, boolean deleteSelf) {
        if (dirPath == null) {
            return;
        }
        File dir = new File(dirPath);
        // listFiles returns null for a missing path or a plain file, so only deleteSelf can remove
        // such a path.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory()) {
                    // Subdirectories are emptied before their own delete, because File.delete does
                    // not remove a non-empty directory.
                    deleteDir(f.getAbsolutePath(), true);
                } else {
                    f.delete();
                }
            }
        }
        if (deleteSelf) {
            dir.delete();
        }
    }

    /**
     * 后缀名，不带点，如 "http://x/a.apk?v=1" 得 "apk"；没有时为""
     */
    public static String getSuffix(String path) {
        if (path == null) {
            return "";
        }
        int end = path.length();
        // Ends the path at the earlier of '?' and '#': "a.apk#x?y" is cut to "a.apk".
        int queryStart = path.indexOf('?');
        if (queryStart >= 0) {
            end = queryStart;
        }
        int fragmentStart = path.indexOf('#');
        if (fragmentStart >= 0 && fragmentStart < end) {
            end = fragmentStart;
        }
        String name = getFileNameByPath(path.substring(0, end));
        int dot = name.lastIndexOf('.');
        // Only the last dot counts: "x.tar.gz" gives "gz", and "a." gives "".
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    /**
     * 安装apk，N及以上用 FileProvider（authority: 包名 + ".fileProvider"）
     */
    public static void installAPKFile(File apk, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets this start from a Context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri = Uri.fromFile(apk);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", apk);
                // The installer needs read access to the content URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } catch (Exception e) {
                uri = Uri.fromFile(apk);
            }
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}
