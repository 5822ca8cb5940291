package com.braratra.student.utils;

import android.content.Context;

import custom.base.data.Global;
import custom.frame.http.retrofit.IRequest;

public class ImgGetUrlUtils {
    /** 图片获取路径的方法封装
     * @param isstorage 是云端还是服务器
     */
    public static String getUrl(Context context, String isstorage, String image) {
        // Only the exact string "yes" goes through IRequest; null or any other value reads the same
        // server address setting from Global.
        if ("yes".equals(isstorage)) {
            return IRequest.getInstance(context).getAPPUrl() + image;
        } else {
            return Global.getInstance().getAPP_URL() + image;
        }
    }

    /**
     * image is appended as given, with no encoding.
     */
    public static String getCoverUrl(String image) {
        return Global.getInstance().getAPP_URL() + "uploadFiles/uploadImgs/" + image;
    }
}
