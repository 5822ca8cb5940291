/*
 * Measures and clears two cache locations: the directory StorageUtil returns for type 8 and the
 * Universal Image Loader disk cache directory.
 */
package com.braratra.student.utils;

import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.core.ImageLoader;

import custom.base.utils.FileUtils;
import custom.base.utils.StorageUtil;

public class CacheUtils {
    /**
     * 计算自己的缓存大小，包括temp文件夹下的缓存以及图片缓存
     */
    public static String calculateCacheSize() {
        // Stays empty when measuring throws, so callers get an empty string instead of an error.
        String sizeStr = "";
        //缓存
        String tempDIR = StorageUtil.getDirByType(8);
        ImageLoader imageLoader = ImageLoader.getInstance();
        DiskCache diskCache = imageLoader.getDiskCache();
        String imgPath = diskCache.getDirectory().getAbsolutePath();
        try {
            long longTemp = 0, longImg = 0;
            longTemp = FileUtils.getDirSize(tempDIR);
            longImg = FileUtils.getDirSize(imgPath);
            // Sizes are added before formatting, so 1024 and 2048 bytes are formatted once, as
            // 3072 bytes.
            sizeStr = FileUtils.FormetFileSize(longTemp + longImg);
        } catch (Exception e) {

        }
        return sizeStr;
    }

    /**
     * 清除自己的缓存，包括temp文件夹下的缓存以及图片缓存
     */
    public static void clearCache() {
        String tempDIR = StorageUtil.getDirByType(8);
        ImageLoader imageLoader = ImageLoader.getInstance();
        DiskCache diskCache = imageLoader.getDiskCache();
        String imgPath = diskCache.getDirectory().getAbsolutePath();
        FileUtils.deleteDir(tempDIR, false);
        // The image cache is emptied in memory and on disk through ImageLoader, and then its
        // directory is also deleted directly.
        imageLoader.clearMemoryCache();
        imageLoader.clearDiskCache();
        FileUtils.deleteDir(imgPath, false);
    }
}
