/*
 * Opens the image preview screen at a chosen position within a list of FileNet images, passing
 * along the directory where previewed images are saved.
 */
package com.braratra.student.utils.intent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.braratra.student.R;

import custom.base.entity.base.FileNet;
import custom.base.utils.StorageUtil;
import custom.widgets.imagePreview.ImagePreviewActivity;

import java.util.ArrayList;

/**
 * <p>标题：ImagePreviewIntent.java</p>
 * <p>功能描述：处理图片查看器</p><br/>
 */
public class ImagePreviewIntent {

    /**
     * <p>功能描述：开启图片查看器</p><br/>
     *
     * @param context  上下文引用
     * @param position 需要展示的图片位置
     * @param images   图片地址列表
     */
    public static void startImageViewer(Context context, int position, ArrayList<FileNet> images) {

        // The extra keys intent_position, intent_urls and intent_save_path must match the keys
        // ImagePreviewActivity reads; the list travels as a Serializable or Parcelable extra.
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        intent.putExtra("intent_position", position);
        intent.putExtra("intent_urls", images);
        // Directory type 1 is the same storage directory that SelectPictureIntent uses for camera
        // output and compressed pictures.
        intent.putExtra("intent_save_path", StorageUtil.getDirByType(1));
        // The transition call after this casts context to Activity, so callers must pass an
        // Activity; any other Context would throw ClassCastException after the preview has already
        // been started.
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.fade_in, R.anim.keep);
    }

}
