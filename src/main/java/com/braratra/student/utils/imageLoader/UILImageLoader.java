/*
 * Adapts the image picker library's ImageLoader callback to the app's shared ImageLoadUtil, so the
 * picker's thumbnails load through the same loader as the rest of the app.
 */
package com.braratra.student.utils.imageLoader;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.lzy.imagepicker.loader.ImageLoader;

import custom.base.utils.ImageLoadUtil;

import java.io.File;

/**
 * <p>
 * 标题：UILImageLoader.java
 * <p>
 * 功能描述：图片加载 <br/>
 * <p>
 */
public class UILImageLoader implements ImageLoader {
    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        ImageLoadUtil.getInstance().displayImage(Uri.fromFile(new File(path)).toString(), imageView, 0);
    }

    @Override
    public void clearMemoryCache() {
    }
}
