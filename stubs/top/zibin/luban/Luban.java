// Small working replacement for Luban 1.1.x (not served here): compresses images into the target folder
// (scaled down by a power of two until the long side is near 1280 px, turned upright, saved as JPEG at quality 60).
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class Luban {
    private final Context context;
    private String targetDir;
    private final List<String> paths = new ArrayList<>();

    private Luban(Context context) {
        this.context = context;
    }

    public static Luban with(Context context) {
        return new Luban(context);
    }

    public Luban setTargetDir(String targetDir) {
        this.targetDir = targetDir;
        return this;
    }

    public Luban load(List<String> paths) {
        this.paths.addAll(paths);
        return this;
    }

    /** Compresses every loaded image, in order, and returns the new files. */
    public List<File> get() throws IOException {
        // With no target folder the files go straight into the cache folder, where Luban itself
        // uses a subfolder of it.
        File dir = targetDir != null ? new File(targetDir) : context.getCacheDir();
        if (!dir.exists() && !dir.mkdirs()) throw new IOException("cannot make " + dir);
        List<File> out = new ArrayList<>();
        long stamp = System.currentTimeMillis();
        int n = 0;
        for (String path : paths) {
            File target;
            do {
                target = new File(dir, stamp + "_" + n++ + ".jpg");
            } while (target.exists());
            out.add(compress(path, target));
        }
        return out;
    }

    static File compress(String path, File target) throws IOException {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        if (opts.outWidth <= 0 || opts.outHeight <= 0) throw new IOException("not an image: " + path);
        int longSide = Math.max(opts.outWidth, opts.outHeight);
        // Luban itself also weighs the aspect ratio and other thresholds; here the sample only
        // doubles while the long side stays at least 1280 px, e.g. 4000 px gives 2000 (go on),
        // then 1000 (stop), so sample 2.
        int sample = 1;
        while (longSide / (sample * 2) >= 1280) sample *= 2;
        opts = new BitmapFactory.Options();
        opts.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, opts);
        if (bitmap == null) throw new IOException("cannot decode " + path);
        int degree = rotation(path);
        if (degree != 0) {
            Matrix m = new Matrix();
            m.postRotate(degree);
            Bitmap turned = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
            if (turned != bitmap) bitmap.recycle();
            bitmap = turned;
        }
        FileOutputStream fos = new FileOutputStream(target);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, fos);
        } finally {
            fos.close();
            bitmap.recycle();
        }
        return target;
    }

    private static int rotation(String path) {
        try {
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90: return 90;
                case ExifInterface.ORIENTATION_ROTATE_180: return 180;
                case ExifInterface.ORIENTATION_ROTATE_270: return 270;
                default: return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }
}
