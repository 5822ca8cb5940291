/*
 * Reads a whole asset file into memory as a UTF-8 string, returning "" on any failure.
 */
package custom.base.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class AssetsUtils {

    /**
     * 读取assets下的整个文件（UTF-8），失败时返回""
     */
    public static String getFromAssets(String fileName, Context context) {
        InputStream in = null;
        try {
            in = context.getAssets().open(fileName);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            // Copies in 8 KB chunks until read returns -1, which marks the end of the stream.
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            // Decodes only after the full read, so a multibyte character that spans two chunks is
            // not split.
            return new String(out.toByteArray(), "UTF-8");
        } catch (Exception e) {
            return "";
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
