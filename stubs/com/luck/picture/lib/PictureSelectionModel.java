// Small working replacement for PictureSelector's selection builder (not served here in a support-library form):
// keeps the settings the picker screen honours (theme, counts, columns, gif, compression) and takes the rest as given.
package com.luck.picture.lib;

import android.content.Intent;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class PictureSelectionModel {
    private final PictureSelector selector;
    private final Intent intent;

    /**
     * The mimeType argument is ignored, so this stub always opens a grid of images, while
     * PictureSelector's openGallery uses it to choose images, video or audio.
     */
    PictureSelectionModel(PictureSelector selector, int mimeType) {
        this.selector = selector;
        this.intent = new Intent(selector.activity, PictureSelectorActivity.class);
    }

    public PictureSelectionModel theme(int themeStyleId) { intent.putExtra(PictureSelectorActivity.THEME, themeStyleId); return this; }
    public PictureSelectionModel maxSelectNum(int n) { intent.putExtra(PictureSelectorActivity.MAX, n); return this; }
    public PictureSelectionModel minSelectNum(int n) { intent.putExtra(PictureSelectorActivity.MIN, n); return this; }
    public PictureSelectionModel imageSpanCount(int n) { intent.putExtra(PictureSelectorActivity.SPAN, n); return this; }
    public PictureSelectionModel selectionMode(int mode) { intent.putExtra(PictureSelectorActivity.SINGLE, mode == 1); return this; }
    public PictureSelectionModel isGif(boolean gif) { intent.putExtra(PictureSelectorActivity.GIF, gif); return this; }
    public PictureSelectionModel compress(boolean compress) { intent.putExtra(PictureSelectorActivity.COMPRESS, compress); return this; }
    public PictureSelectionModel compressSavePath(String path) { intent.putExtra(PictureSelectorActivity.SAVE_PATH, path); return this; }
    public PictureSelectionModel minimumCompressSize(int kb) { intent.putExtra(PictureSelectorActivity.MIN_KB, kb); return this; }
    /**
     * Only the larger of width and height is kept, as the longest thumbnail side, where
     * PictureSelector hands both values to Glide as its override size.
     */
    public PictureSelectionModel glideOverride(int width, int height) { intent.putExtra(PictureSelectorActivity.THUMB, Math.max(width, height)); return this; }

    public PictureSelectionModel selectionMedia(List<LocalMedia> media) {
        if (media != null) intent.putExtra(PictureSelectorActivity.SELECTED, new ArrayList<>(media));
        return this;
    }

    // No preview, camera, crop, sound or animation on this screen: these are taken and not used.
    public PictureSelectionModel previewImage(boolean b) { return this; }
    public PictureSelectionModel previewVideo(boolean b) { return this; }
    public PictureSelectionModel enablePreviewAudio(boolean b) { return this; }
    public PictureSelectionModel isCamera(boolean b) { return this; }
    public PictureSelectionModel isZoomAnim(boolean b) { return this; }
    public PictureSelectionModel setOutputCameraPath(String path) { return this; }
    public PictureSelectionModel enableCrop(boolean b) { return this; }
    public PictureSelectionModel synOrAsy(boolean b) { return this; }
    public PictureSelectionModel withAspectRatio(int x, int y) { return this; }
    public PictureSelectionModel hideBottomControls(boolean b) { return this; }
    public PictureSelectionModel freeStyleCropEnabled(boolean b) { return this; }
    public PictureSelectionModel circleDimmedLayer(boolean b) { return this; }
    public PictureSelectionModel showCropFrame(boolean b) { return this; }
    public PictureSelectionModel showCropGrid(boolean b) { return this; }
    public PictureSelectionModel openClickSound(boolean b) { return this; }

    public void forResult(int requestCode) {
        selector.activity.startActivityForResult(intent, requestCode);
    }
}
