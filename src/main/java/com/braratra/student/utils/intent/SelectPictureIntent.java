/*
 * Opens the PictureSelector gallery for choosing images, but only after the user grants both
 * external storage permissions. Two overloads share one path: the short one fills in a default
 * request code, and the long one asks RxPermissions and then builds the selector. The chosen media
 * comes back to the calling Activity's onActivityResult under that request code. If permission is
 * refused, only a toast is shown and nothing is returned to the caller.
 */
package com.braratra.student.utils.intent;

import android.Manifest;
import android.app.Activity;
import android.support.annotation.NonNull;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.braratra.student.R;

import custom.base.utils.StorageUtil;
import custom.base.utils.ToastUtil;

import io.reactivex.functions.Consumer;

import java.util.List;

public class SelectPictureIntent {
    /**
     * Convenience overload that fixes the request code at 188, so a caller using it must check for
     * 188 in onActivityResult.
     */
    public static void startSelectPicture(final Activity activity, final int maxSelectNum, final boolean compress,final List<LocalMedia> selectionMedia) {
        startSelectPicture(activity, maxSelectNum, compress, selectionMedia, 188);
    }

    /**
     * maxSelectNum caps the selection and minSelectNum is fixed at 1 below. compress turns on
     * compression to directory type 1. selectionMedia lists images already chosen, so reopening
     * the gallery can show them as selected again; requestCode identifies the result.
     */
    public static void startSelectPicture(final Activity activity, final int maxSelectNum, final boolean compress,final List<LocalMedia> selectionMedia, final int requestCode) {
        RxPermissions rxPermissions = new RxPermissions(activity);
        // RxPermissions emits a single Boolean that is true only when every requested permission
        // is granted. The gallery opens inside this callback, so it runs after the user answers
        // the system dialog, not when this method returns.
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(@NonNull Boolean granted) throws Exception {
                        // On success, all picker options are set in one chained builder, and
                        // forResult at the end of the chain launches the picker.
                        if (granted) {
                            PictureSelector.create(activity)
                                    .openGallery(PictureMimeType.ofImage())                  //图片、视频、音频选择 ofAll 、ofImage 、ofVideo 、ofAudio
                                    .theme(R.style.picture_Custom_style)             //主题样式(不设置为默认样式) 也可参考demo values/styles下 例如：R.style.picture.white.style
                                    .maxSelectNum(maxSelectNum)                               // 最大图片选择数量 int
                                    .minSelectNum(1)                                          // 最小选择数量 int
                                    .imageSpanCount(4)                                        // 每行显示个数 int
                                    .selectionMode(2)                                         // 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                                    .previewImage(true)                                       // 是否可预览图片 true or false
                                    .previewVideo(false)                                      // 是否可预览视频 true or false
                                    .enablePreviewAudio(true)                                // 是否可播放音频 true or false
                                    .isCamera(true)                                           // 是否显示拍照按钮 true or false
                                    .isZoomAnim(true)                                         // 图片列表点击 缩放效果 默认true
                                    .setOutputCameraPath(StorageUtil.getDirByType(1))                  // 自定义拍照保存路径
                                    .enableCrop(false)                                       // 是否裁剪 true or false
                                    .compress(compress)                               // 是否压缩 true or false
                                    .synOrAsy(true)                                          // 同步true或异步false 压缩 默认同步
                                    .compressSavePath(StorageUtil.getDirByType(1))                        //压缩图片保存地址
                                    .glideOverride(320, 320)                                // glide 加载宽高，越小图片列表越流畅，单位px。
                                    .withAspectRatio(1, 1)                                   // 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                                    .hideBottomControls(false)                                // 是否显示uCrop工具栏，默认不显示 true or false
                                    .isGif(false)                                           // 是否显示gif图片，默认不显示 true or false
                                    .freeStyleCropEnabled(true)                             // 裁剪框是否可拖拽 true or false
                                    .circleDimmedLayer(false)                                // 是否圆形裁剪 true or false
                                    .showCropFrame(false)                                    // 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                                    .showCropGrid(false)                                     // 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                                    .openClickSound(false)                                  // 是否开启点击声音 true or false
                                    .selectionMedia(selectionMedia)                // 是否传入已选图片 List<LocalMedia> list
                                    .minimumCompressSize(100)                                 // 小于100kb的图片不压缩
                                    .forResult(requestCode);                                  //结果回调onActivityResult code
                        } else {
                            // Shown when any of the two permissions is denied; the picker is never
                            // opened and the caller gets no activity result.
                            ToastUtil.releaseShow(activity, "被禁止权限后无法正常使用软件");
                        }
                    }
                });
    }
}
