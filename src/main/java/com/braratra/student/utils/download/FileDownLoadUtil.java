/*
 * Downloads a file from a URL to a given path and keeps a database record of each finished
 * download keyed by URL, so a URL already on disk is handed back without another request. The
 * entry points run in order: downFileWithDialog asks first when on mobile data, downFileByLogic
 * checks the record and the file, and downFile makes the Retrofit request, writes the body on an
 * IO thread, then records and reports the result on the main thread. Each instance allows one
 * download at a time through isDoanloading and keeps the current call for cancelDownload. It
 * reports to a single OnDownLoadListener.
 */
package com.braratra.student.utils.download;

import android.content.Context;

import com.braratra.student.db.DownloadDBManager;
import com.braratra.student.utils.auth.Md5Utils;

import custom.base.entity.base.FileLocal;
import custom.base.log.MLog;
import custom.base.utils.NetStatusUtils;
import custom.base.utils.TxtUtil;
import custom.frame.http.AppApi;
import custom.frame.ui.dialog.HintDialog;
import custom.frame.ui.dialog.listener.OnCancelClickListener;
import custom.frame.ui.dialog.listener.OnEnterClickListener;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import me.jessyan.progressmanager.ProgressListener;
import me.jessyan.progressmanager.ProgressManager;
import me.jessyan.progressmanager.body.ProgressInfo;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 描述　　: 文件正在下载、已下载、取消下载、删除下载等一系列操作
 */
@Deprecated
public class FileDownLoadUtil {

    private final String TAG = "FileDownLoadUtil";
    private DownloadDBManager downloadDBManager = null;
    /**
     * Latest download request; cancelDownload cancels it, and the mobile-data dialog passes it to
     * error on cancel, when it may still be null or belong to an earlier download.
     */
    private Call<ResponseBody> call = null;
    /**
     * Volatile because it is written from callbacks and read through isDoanloading(); while true,
     * downFile drops new requests.
     */
    private volatile boolean isDoanloading = false;
    private OnDownLoadListener onDownLoadListener = null;
    /**
     * Set.add returns false for a URL already present, so a progress listener is registered with
     * ProgressManager at most once per URL per instance.
     */
    private final Set<String> listenedUrls = new HashSet<>();

    public FileDownLoadUtil(Context context) {
        downloadDBManager = new DownloadDBManager(context);
    }

    public void downFileWithDialog(Context context, final AppApi appApi, final String url, final String fileName, final String netID, final String savePath) {
        // Same as the full version with type NORMAL.
        downFileWithDialog(context, appApi, url, fileName, netID, savePath, DownType.NORMAL);
    }

    /**
     * 友好的文件下载，使用流量时先提示。已下载的不会再下载
     *
     * @param appApi
     * @param url
     * @param savePath
     */
    public void downFileWithDialog(Context context, final AppApi appApi, final String url, final String fileName, final String netID, final String savePath, final DownType type) {
        NetStatusUtils netStatusUtils = new NetStatusUtils(context);
        // On mobile data the download waits for confirmation; declining reports error with "取消下载"
        // rather than cancel, and startDownload is never called.
        if (netStatusUtils.isMobileConnected()) {
            //正在使用流量，下载需要进行提示
            HintDialog hintDialog = new HintDialog(context);
            hintDialog.setTitleString("目前正在使用移动数据流量，请确认是否要继续？");
            hintDialog.setOnEnterClickListener(new OnEnterClickListener() {
                @Override
                public void onEnter() {
                    downFileByLogic(appApi, url, fileName, netID, savePath, type);
                }
            });
            hintDialog.setOnCancelClickListener(new OnCancelClickListener() {
                @Override
                public void onCancel() {
                    if (onDownLoadListener != null) {
                        onDownLoadListener.error(call, new Throwable("取消下载"));
                    }
                }
            });
            hintDialog.show();
        } else {
            //非流量环境
            downFileByLogic(appApi, url, fileName, netID, savePath, type);
        }
    }

    /**
     * 逻辑层下载
     *
     * @param appApi
     * @param url
     * @param savePath
     */
    public void downFileByLogic(AppApi appApi, String url, final String fileName, final String netID, String savePath) {
        downFileByLogic(appApi, url, fileName, netID, savePath, DownType.NORMAL);
    }

    /**
     * 逻辑层下载
     *
     * @param appApi
     * @param url
     * @param savePath
     */
    public void downFileByLogic(AppApi appApi, String url, final String fileName, final String netID, String savePath, final DownType type) {
        // The record and the file on disk must both exist; a record without a file is removed
        // here, and the download goes ahead.
        if (isFileExists(url)) {
            FileLocal fileLocal = getLocalFile(url);
            if (onDownLoadListener != null) {
                //本地文件存在的话就直接回调回去
                onDownLoadListener.downloadFinish(fileLocal.getFile());
            }
        } else {
            downFile(appApi, url, fileName, netID, savePath, type);
        }
    }

    /**
     * 文件下载
     *
     * @param appApi
     * @param url
     * @param savePath
     */
    public void downFile(AppApi appApi, final String url, final String fileName, final String netID, final String savePath, final DownType type) {
        // An empty URL returns silently, with no listener callback.
        if (TxtUtil.isEmpty(url)) {
            return;
        }
        // A second request during a download is dropped with only a log line; the caller gets no
        // callback.
        if (isDoanloading) {
            //已有下载正在进行，不重复下载
            MLog.e(url + "文件正在下载中,不会重复下载");
            return;
        }
        // Set before enqueueing; it is cleared on a written result, on failure, or on a progress
        // error.
        isDoanloading = true;
        if (onDownLoadListener != null) {
            onDownLoadListener.startDownload();
        }
        call = appApi.download(url);
        call.enqueue(new retrofit2.Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {

                // Retrofit delivers onResponse on the main thread, so the body is written on the
                // IO scheduler and the result is handled back on the main thread.
                Observable.just(response)
                        .map(new Function<Response<ResponseBody>, File>() {
                            @Override
                            public File apply(@io.reactivex.annotations.NonNull Response<ResponseBody> responseBodyResponse) throws Exception {
                                ResponseBody body = responseBodyResponse.body();
                                // A null body, as Retrofit gives for a non-success status, leaves
                                // the file unwritten; if nothing exists at that path its length is
                                // 0 and the empty-file error runs.
                                return writeResponseBodyToDisk(body, savePath);
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<File>() {
                            @Override
                            public void accept(@io.reactivex.annotations.NonNull File file) throws Exception {
                                isDoanloading = false;
                                // File.length is 0 for a missing file, so both a deleted partial
                                // file and an empty body end here as "下载文件为空".
                                if (file != null && file.length() != 0) {
                                    // Only a non-empty file is recorded, keyed by URL and holding
                                    // the download type code and the time in milliseconds as a
                                    // string; isFileExists later finds it through this record.
                                    downloadDBManager.addData(new FileLocal().
                                            setNetID(netID).
                                            setFileNetName(fileName).
                                            setFileUrl(url).
                                            setLocalName(file.getName()).
                                            setType(type.getValue()).
                                            setDownloadTime(System.currentTimeMillis() + "").
                                            setLocalPath(file.getAbsolutePath()));
                                    if (onDownLoadListener != null) {
                                        onDownLoadListener.downloadFinish(file);
                                    }
                                } else {
                                    if (onDownLoadListener != null) {
                                        onDownLoadListener.error(call, new Throwable("下载文件为空"));
                                    }
                                }
                            }
                        });
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                isDoanloading = false;
                // String.valueOf turns a null message into "null". Cancellation is recognised only
                // by text: OkHttp's "Canceled" becomes "canceled", which contains "cancel", so it
                // goes to cancel instead of error.
                String message = String.valueOf(t.getMessage()).toLowerCase();
                if (message.contains("closed") || message.contains("cancel")) {
                    //被取消的下载
                    if (onDownLoadListener != null)
                        onDownLoadListener.cancel(call);
                } else {
                    //下载失败，服务器原因，网络原因
                    if (onDownLoadListener != null)
                        onDownLoadListener.error(call, t);
                }
            }
        });
        // Registered after enqueueing, keyed by the URL; a progress error only clears the busy
        // flag and does not notify the listener.
        if (listenedUrls.add(url)) ProgressManager.getInstance().addResponseListener(url, new ProgressListener() {
            @Override
            public void onProgress(ProgressInfo progressInfo) {
                if (onDownLoadListener != null) {
                    onDownLoadListener.downloading(progressInfo);
                }
            }

            @Override
            public void onError(long id, Exception e) {
                isDoanloading = false;
            }
        });
    }

    /**
     * 分析历史数据，删除本地文件已不存在的记录
     */
    public void analyzeDBData() {
        // The record list is read on the calling thread; the missing-file check and the deletes
        // run on the IO scheduler. Only records are removed, and errors are ignored.
        List<FileLocal> fileList = downloadDBManager.getData();
        MLog.d(TAG, "分析下载文件开始");
        Flowable.fromIterable(fileList)
                .filter(new Predicate<FileLocal>() {
                    @Override
                    public boolean test(@io.reactivex.annotations.NonNull FileLocal file) throws Exception {
                        return !file.getFile().exists();
                    }
                })
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<FileLocal>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull FileLocal file) throws Exception {
                        downloadDBManager.deleteByUrl(file.getFileUrl());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {

                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        MLog.d(TAG, "分析下载文件结束");
                    }
                });
    }

    /**
     * As a side effect a stale record is deleted, so later calls return false without checking the
     * file again.
     */
    public boolean isFileExists(String url) {
        boolean isExists = downloadDBManager.isFileExists(url);
        if (isExists) {
            //查找数据库成功，检查下文件是否存在
            FileLocal fileLocal = getLocalFile(url);
            if (fileLocal != null && fileLocal.getFile().exists()) {
                isExists = true;
            } else {
                isExists = false;
                deleteFileByUrl(url);
            }
        }
        return isExists;
    }

    /**
     * 传入url获取本地文件
     *
     * @param url
     * @return
     */
    public FileLocal getLocalFile(String url) {
        // Returns null when there is no record or its file is gone, and drops the record in that
        // case.
        FileLocal fileLocal = downloadDBManager.getFileByUrl(url);
        if (fileLocal == null || !fileLocal.getFile().exists()) {
            downloadDBManager.deleteByUrl(url);
            fileLocal = null;
        }
        return fileLocal;
    }

    /**
     * 通过url删除文件
     *
     * @param url
     */
    public void deleteFileByUrl(String url) {
        // Drops only the record and leaves the file on disk.
        deleteFileByUrl(url, false);
    }

    /**
     * 删除文件
     *
     * @param url
     */
    public void deleteFileByUrl(String url, boolean deleteLocal) {
        // getLocalFile returns null when the file is already gone, so the delete runs only on a
        // file that exists.
        FileLocal fileLocal = getLocalFile(url);
        if (deleteLocal) {
            //删除本地文件
            if (fileLocal != null)
                fileLocal.getFile().delete();
        }

        downloadDBManager.deleteByUrl(url);
    }

    /**
     * 删除文件类型
     *
     * @param type
     */
    public void deleteFileByType(String type) {
        // Goes only through the database manager; this method itself deletes no files.
        downloadDBManager.deleteByType(type);
    }

    /**
     * 取消下载
     */
    public void cancelDownload() {
        // Cancelling makes Retrofit call onFailure, which clears the busy flag and reports cancel
        // to the listener.
        if (call != null) {
            call.cancel();
        }
    }

    /**
     * 创建本地文件名
     *
     * @param fileExt
     * @return
     */
    public static String generateLocalFileName(String fileExt) {
        // A millisecond timestamp joined with a random int, which may be negative, is hashed, so
        // two calls in the same millisecond still differ. For "pdf" the result is the hash
        // followed by ".pdf"; an empty extension still leaves a trailing dot.
        String fileName = "" + System.currentTimeMillis() + new Random().nextInt();
        fileName = Md5Utils.MD5Encode(fileName, true);
        return fileName + "." + fileExt;
    }

    public void setOnDownLoadListener(OnDownLoadListener onDownLoadListener) {
        this.onDownLoadListener = onDownLoadListener;
    }

    /**
     * 下载文件，在子线程进行
     *
     * @param body
     * @param filePath
     * @return
     */
    private File writeResponseBodyToDisk(ResponseBody body, String filePath) {
        // Runs on the IO thread. It returns null only when closing a stream throws; any
        // IOException while opening, reading or writing deletes the target and returns it, so the
        // caller sees an empty file.
        try {
            File targetFile = new File(filePath);

            if (body != null) {
                InputStream inputStream = null;
                OutputStream outputStream = null;

                try {
                    // Copies the body in 4096-byte chunks until read returns -1.
                    byte[] buffer = new byte[4096];

                    body.contentLength();
                    long fileSizeDownloaded = 0;

                    inputStream = body.byteStream();
                    // Opening the stream overwrites any file already at the path.
                    outputStream = new FileOutputStream(targetFile);

                    while (true) {
                        int read = inputStream.read(buffer);
                        if (read == -1) {
                            break;
                        }

                        outputStream.write(buffer, 0, read);

                        fileSizeDownloaded += read;
                    }

                    outputStream.flush();

                    return targetFile;
                } catch (IOException e) {
                    // 写了一半的文件不算下载完成，删掉后按空文件报错
                    targetFile.delete();
                    // The deleted file has length 0, so the caller reports it as empty.
                    return targetFile;
                } finally {
                    if (inputStream != null) {
                        inputStream.close();
                    }

                    if (outputStream != null) {
                        outputStream.close();
                    }
                }
            }
            // Reached only when the body is null; the file is left as it was.
            return targetFile;
        } catch (IOException e) {
            return null;
        }
    }

    public boolean isDoanloading() {
        return isDoanloading;
    }

    /**
     * startDownload and downloading fire only for network downloads, and downloadFinish also fires
     * for a local hit. error covers empty results, network and server failures, and a declined
     * mobile-data prompt; cancel covers a cancelled call.
     */
    public interface OnDownLoadListener {

        void startDownload();

        /**
         * 下载进度
         *
         * @param progressInfo
         */
        void downloading(ProgressInfo progressInfo);

        /**
         * 下载完成
         */
        void downloadFinish(File file);

        /**
         * 下载错误
         *
         * @param call
         * @param t
         */
        void error(Call<ResponseBody> call, Throwable t);

        void cancel(Call<ResponseBody> call);
    }
}
