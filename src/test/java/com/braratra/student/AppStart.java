package com.braratra.student;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.braratra.student.ui.activity.SplashActivity;
import com.braratra.student.ui.activity.main.MainTabActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start (not a test): hosts the app in Robolectric the way Android would, through its Application
 * and its launcher, with the backend replacement on this machine; prints what the main screen shows
 * and writes a screenshot to target/start.png. Run: see README.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends JobTestBase {

    public static void main(String[] args) {
        System.exit(JUnitCore.runClasses(AppStart.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        System.out.println("backend replacement at " + server.url());
        open(SplashActivity.class, null);
        idleFor(2500);
        final MainTabActivity main = openNext(MainTabActivity.class);
        waitFor("course cards", () -> screen(main).contains("主讲："), main);
        idleFor(500);
        System.out.println("Main screen shows: " + screen(main));
        View root = main.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File(System.getProperty("user.dir"), "target/start.png");
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("Screenshot: " + out);
    }
}
