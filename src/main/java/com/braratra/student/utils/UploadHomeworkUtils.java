/*
 * Uploads a list of image files through AppLiveApi, one multipart request at a time, and reports
 * progress to one listener. uploadImgs sends the item at uploadIndex and calls itself again from
 * the request callback until the list runs out, resending a failed item up to three times.
 * uploadImgsWithDialog first asks for confirmation when on mobile data. All batch state lives on
 * the singleton, so batches must not overlap.
 */
package com.braratra.student.utils;

import android.content.Context;

import com.braratra.student.net.NetProxyListener;
import com.braratra.student.utils.auth.AuthManager;

import custom.base.entity.UploadImg;
import custom.base.entity.base.BaseResponse;
import custom.base.entity.base.FileUpload;
import custom.base.entity.base.UserBase;
import custom.base.log.MLog;
import custom.base.utils.FileUtils;
import custom.base.utils.NetStatusUtils;
import custom.frame.http.AppLiveApi;
import custom.frame.ui.dialog.HintDialog;
import custom.frame.ui.dialog.listener.OnEnterClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;

public class UploadHomeworkUtils {

    private static UploadHomeworkUtils instance = null;

    public static UploadHomeworkUtils getInstance() {
        synchronized (UploadHomeworkUtils.class) {
            if (instance == null) {
                instance = new UploadHomeworkUtils();
            }
        }
        return instance;
    }

    /**
     * cancelUpload leaves this false only when no request has been made yet; the next uploadImgs
     * call then stops at once and sets it back to true.
     */
    private boolean canUpload = true;
    private Call<BaseResponse<UploadImg>> call = null;

    /**
     * 上传方法
     *
     * @param fileKeyName 服务器相应文件名
     * @param fileUpload  上传所需参数
     * @param callback    回调
     */
    public void uploadImgSingle(AppLiveApi appApi, String url, Context context, String fileKeyName, FileUpload fileUpload, Callback<BaseResponse<UploadImg>> callback) {
        File file = new File(fileUpload.getFilepath());
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The part's file name is the FileUpload type placed in front of the file's own name, e.g.
        // type "a_" and photo.jpg give a_photo.jpg.
        MultipartBody.Part fileMPBody = MultipartBody.Part.createFormData(fileKeyName, fileUpload.getType() + file.getName(), requestFile);
        UserBase userBase = AuthManager.getInstance(context).getUserBase();
        call = appApi.uploadIMGSingle(url, userBase.getTOKEN(), "APP", requestFile, fileMPBody);
        call.enqueue(callback);
    }

    /**
     * 拥有dialog提示的上传方法
     */
    public void uploadImgsWithDialog(final AppLiveApi appApi, final String url, final Context context, final String fileKeyName, final List<FileUpload> uploadList) {
        NetStatusUtils netStatusUtils = new NetStatusUtils(context);
        // Only a mobile data connection triggers the prompt, and every other state uploads
        // straight away.
        if (netStatusUtils.isMobileConnected()) {
            long totalSize = 0;
            for (int i = 0; i < uploadList.size(); i++) {
                FileUpload fileUpload = uploadList.get(i);
                totalSize += fileUpload.getSize();
            }
            HintDialog hintDialog = new HintDialog(context);
            hintDialog.setTitleString("目前正在使用移动数据流量，请确认是否要继续？");
            hintDialog.setContentString("待上传的大小：" + FileUtils.formatFileSize(totalSize));
            hintDialog.setOnEnterClickListener(new OnEnterClickListener() {
                @Override
                public void onEnter() {
                    uploadImgs(appApi, url, context, fileKeyName, uploadList);
                }
            });
            hintDialog.show();
        } else {
            uploadImgs(appApi, url, context, fileKeyName, uploadList);
        }
    }

    /**
     * Index of the next item to send, incremented when a request starts and stepped back by one
     * before a retry.
     */
    private int uploadIndex = 0;
    //请求错误重连的标记
    private int errorRequestIndex = 0;
    private List<UploadImg> fileUploadList = new ArrayList<>();

    /**
     * 批量上传方法，逐个请求，出错时最多重试3次
     */
    public void uploadImgs(final AppLiveApi appApi, final String url, final Context context, final String fileKeyName, final List<FileUpload> uploadList) {
        if (!canUpload) {
            canUpload = true;
            errorRequestIndex = 0;
            MLog.e("上传队列已取消");
            return;
        }
        // The batch ends once the index reaches the list size, and uploadIndex returns to 0 for
        // the next batch; an empty list ends here without onUploadStart.
        if (uploadList.size() <= uploadIndex) {
            uploadIndex = 0;
            errorRequestIndex = 0;
            MLog.e("上传队列结束");
            if (onUploadFinishListener != null) {
                onUploadFinishListener.onUploadFinish(fileUploadList);
            }
            return;
        }
        // At the first item the result list is replaced, and onUploadStart fires only on the first
        // attempt, not when item 0 is being retried.
        if (uploadIndex == 0) {
            fileUploadList = new ArrayList<>();
            if (onUploadFinishListener != null && errorRequestIndex == 0) {
                onUploadFinishListener.onUploadStart();
            }
        }
        MLog.e(" 正在上传" + uploadIndex);
        if (onUploadFinishListener != null) {
            // Called before every attempt, retries included, with a zero-based index, e.g.
            // onUploading(0, 3) before the first of three files.
            onUploadFinishListener.onUploading(uploadIndex, uploadList.size());
        }
        // uploadIndex is incremented as the request starts, so when a callback runs it already
        // points to the following item.
        uploadImgSingle(appApi, url, context, fileKeyName, uploadList.get(uploadIndex++), new NetProxyListener<UploadImg>(context) {
            @Override
            public void onResponseSuccess(Call call, BaseResponse<UploadImg> response) {
                UploadImg uploadImg = response.getData();
                fileUploadList.add(uploadImg);
                //请求成功后重连的标记
                errorRequestIndex = 0;
                uploadImgs(appApi, url, context, fileKeyName, uploadList);
            }

            @Override
            public void onResponseError(Call call, Throwable t) {
                // Retries happen while the counter is 0, 1 or 2, so one item gets at most four
                // attempts; once a fourth attempt fails the counter is 3 and the batch stops.
                if (errorRequestIndex < 3) {
                    uploadIndex--;
                    MLog.testE("上传第" + uploadIndex + "图时错误" + "正在第" + errorRequestIndex + "次重试请求");
                    errorRequestIndex++;
                    uploadImgs(appApi, url, context, fileKeyName, uploadList);
                    return;
                }
                uploadIndex = 0;
                //请求彻底错误后重连的标记
                errorRequestIndex = 0;
                // A cancelled request is reported through the listener's cancel callback rather
                // than onError.
                if (call.isCanceled()) {
                    if (onUploadFinishListener != null) {
                        onUploadFinishListener.cancel();
                    }
                } else {
                    MLog.e("onResponseError  " + t.toString());
                    if (onUploadFinishListener != null) {
                        onUploadFinishListener.onError(t);
                    }
                }
            }
        });
    }

    /**
     * 取消上传
     */
    public void cancelUpload() {
        // If a request is on record, the flag goes back to true at once and that request itself is
        // cancelled; without one, the false flag stops the next uploadImgs call.
        canUpload = false;
        uploadIndex = 0;
        fileUploadList.clear();
        if (call != null) {
            canUpload = true;
            call.cancel();
        }
        if (onUploadFinishListener != null) {
            onUploadFinishListener.cancel();
        }
    }

    /**
     * Callbacks come in this order: onUploadStart once, then onUploading before each attempt, then
     * onUploadFinish, onError or cancel to end the batch.
     */
    public interface OnUploadFinishListener {
        public void onUploadFinish(List<UploadImg> fileUploadList);

        public void onUploadStart();

        public void onUploading(int index, int total);

        public void onError(Throwable t);

        public void cancel();
    }

    private OnUploadFinishListener onUploadFinishListener = null;

    /**
     * 设置监听
     */
    public void setOnUploadFinishListener(OnUploadFinishListener onUploadFinishListener) {
        this.onUploadFinishListener = onUploadFinishListener;
    }
}
