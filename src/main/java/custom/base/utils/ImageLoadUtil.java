/*
 * Wraps the global Universal-Image-Loader singleton: init configures it once with memory and disk
 * caching, and displayImage initialises it lazily before loading into an ImageView with a
 * placeholder.
 */
package custom.base.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

/**
 * Universal-Image-Loader for the app; the Application calls init(Context) once.
 */
public class ImageLoadUtil {

    /**
     * Holds no state; all of the loader's state lives in ImageLoader.getInstance().
     */
    private static ImageLoadUtil instance = null;

    public static synchronized ImageLoadUtil getInstance() {
        if (instance == null) {
            instance = new ImageLoadUtil();
        }
        return instance;
    }

    /**
     * 初始化图片加载器，已初始化时不做事
     */
    public synchronized void init(Context context) {
        // ImageLoader can be configured only once per process, so later calls return early.
        if (ImageLoader.getInstance().isInited()) {
            return;
        }
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();
        // Uses the application context, so the configuration does not hold on to an Activity.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context.getApplicationContext())
                .defaultDisplayImageOptions(options)
                .diskCacheSize(100 * 1024 * 1024)
                .build();
        ImageLoader.getInstance().init(config);
    }

    public ImageLoader getImageLoader() {
        return ImageLoader.getInstance();
    }

    /**
     * 原图加载（不缩小），用于之后按屏宽缩放的内容图片
     */
    public DisplayImageOptions getOriginImgOptions(int loadingRes, int failRes) {
        // ImageScaleType.NONE decodes at full size and ARGB_8888 keeps full colour; callers scale
        // afterwards, for example with BitmapUtil.scaleByWidth.
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(loadingRes).showImageOnFail(failRes).showImageForEmptyUri(failRes)
                .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
                .imageScaleType(ImageScaleType.NONE).bitmapConfig(Bitmap.Config.ARGB_8888).build();
    }

    /**
     * defaultRes 为0时不显示占位图
     */
    public void displayImage(String uri, ImageView imageView, int defaultRes) {
        // Initialising here makes display work even if the Application never called init.
        init(imageView.getContext());
        // A new options object is built on each call, using the same resource for loading, failure
        // and an empty URI.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(defaultRes).showImageOnFail(defaultRes).showImageForEmptyUri(defaultRes)
                .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();
        ImageLoader.getInstance().displayImage(uri, imageView, options);
    }
}
