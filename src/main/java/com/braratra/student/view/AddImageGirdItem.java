/*
 * Stacks an image view under a delete icon at the top end of a frame. setImage(false) turns the
 * cell into an add placeholder and clears the delete listener. setFileData loads an image through
 * ImageLoadUtil and shows the delete icon only when a listener is given. setImage(true) only
 * restores center-crop scaling and loads nothing, so a picture appears only after setFileData.
 */
package com.braratra.student.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import custom.base.utils.ImageLoadUtil;

/**
 * 作业图片格子：无图时显示“添加”，有图时显示图片（http 地址或 file:// 路径），有删除监听时显示删除按钮
 */
public class AddImageGirdItem extends FrameLayout {
    private ImageView ivImage;
    private ImageView ivDelete;
    private OnDeleteListener onDeleteListener;

    public AddImageGirdItem(Context context) {
        this(context, null);
    }

    public AddImageGirdItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        ivImage = new ImageView(context);
        ivImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The image is added first so the delete icon, added later, draws on top of it.
        addView(ivImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        ivDelete = new ImageView(context);
        ivDelete.setImageResource(android.R.drawable.ic_delete);
        ivDelete.setVisibility(GONE);
        ivDelete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDeleteListener != null) onDeleteListener.onDelete();
            }
        });
        addView(ivDelete, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    public void setImage(boolean hasImage) {
        if (!hasImage) {
            ivImage.setScaleType(ImageView.ScaleType.CENTER);
            ivImage.setImageResource(android.R.drawable.ic_input_add);
            ivDelete.setVisibility(GONE);
            // Dropping the listener makes a later tap on a stale delete icon do nothing.
            onDeleteListener = null;
        } else {
            ivImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
    }

    public void setFileData(String uri, OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
        // Passing null hides the delete icon, giving a read-only image.
        ivDelete.setVisibility(onDeleteListener == null ? GONE : VISIBLE);
        ImageLoadUtil.getInstance().displayImage(uri, ivImage, 0);
    }

    public interface OnDeleteListener {
        void onDelete();
    }
}
