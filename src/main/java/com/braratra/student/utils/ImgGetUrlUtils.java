package com.braratra.student.utils;

import android.content.Context;

import custom.frame.http.retrofit.IRequest;

public class ImgGetUrlUtils {
    /** 图片获取路径的方法封装
     * @param isstorage 是云端还是服务器
     */
    public static String getUrl(Context context, String isstorage, String image) {
        // Only the exact string "yes" picks the app base URL; null or any other value uses the
        // fixed host.
        if ("yes".equals(isstorage)) {
            return IRequest.getInstance(context).getAPPUrl() + image;
        } else {
            return "http://203.0.113.93/" + image;
        }
    }

    /**
     * image is appended as given, with no encoding.
     */
    public static String getCoverUrl(String image) {
        return "http://203.0.113.93/uploadFiles/uploadImgs/" + image;
    }
}
