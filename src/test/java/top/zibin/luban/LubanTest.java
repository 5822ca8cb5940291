package top.zibin.luban;

import android.app.Application;
import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Luban's output lands in the target folder and is smaller than the picture it came from. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LubanTest {
    @Test
    public void compressesIntoTargetDir() throws Exception {
        File work = RuntimeEnvironment.getApplication().getCacheDir();
        Bitmap bitmap = Bitmap.createBitmap(3000, 2000, Bitmap.Config.ARGB_8888);
        Random random = new Random(1);
        for (int y = 0; y < 2000; y += 4) {
            for (int x = 0; x < 3000; x += 4) bitmap.setPixel(x, y, random.nextInt() | 0xff000000);
        }
        File src = new File(work, "src.jpg");
        FileOutputStream out = new FileOutputStream(src);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        out.close();
        File target = new File(work, "luban_out");

        List<File> files = Luban.with(RuntimeEnvironment.getApplication()).setTargetDir(target.getPath())
                .load(Collections.singletonList(src.getPath())).get();

        assertEquals(1, files.size());
        assertEquals(target.getCanonicalFile(), files.get(0).getParentFile().getCanonicalFile());
        assertTrue(files.get(0).length() > 0);
        assertTrue(files.get(0).length() < src.length());
    }
}
