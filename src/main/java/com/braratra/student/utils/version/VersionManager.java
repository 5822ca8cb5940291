/*
 * Manages app self-update as a singleton. getVersion reads Bugly's upgrade info into a Version and
 * stores it together with the derived UpdateType. downloadAPKWithDialog then shows a VersionDialog
 * whose confirm button starts FileDownLoadUtil. The download reports back through the
 * OnDownLoadListener methods here, which update a progress notification and switch the dialog
 * between its waiting, retry and install states. getVersion must run before downloadAPKWithDialog,
 * because updateType and the version field used for the download are set only there. For FORCE the
 * dialog cannot be cancelled and stays up through the whole download.
 */
package com.braratra.student.utils.version;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.braratra.student.R;
import com.braratra.student.ui.dialog.HintCancelDownloadActivity;
import com.braratra.student.ui.dialog.VersionDialog;
import com.braratra.student.utils.download.FileDownLoadUtil;
import com.braratra.student.utils.version.callback.OnVersionListener;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;

import custom.base.entity.Version;
import custom.base.utils.AppUtils;
import custom.base.utils.FileUtils;
import custom.base.utils.StorageUtil;
import custom.base.utils.ToastUtil;
import custom.base.utils.TxtUtil;
import custom.base.utils.notification.NotificationUtils;
import custom.frame.http.AppApi;
import custom.frame.ui.dialog.listener.OnEnterClickListener;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.io.File;

import me.jessyan.progressmanager.body.ProgressInfo;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class VersionManager implements FileDownLoadUtil.OnDownLoadListener {
    /**
     * Single shared instance, created lazily under the class lock in getInstance.
     */
    private static VersionManager instance = null;
    private VersionDialog versionDialog;
    private Context context;
    private Version version = null;
    private UpdateType updateType = UpdateType.NONE;
    private AppApi appApi = null;
    /**
     * Created once in the constructor with this manager as its listener, so every download it runs
     * reports to the singleton.
     */
    private static FileDownLoadUtil fileDownLoadUtil = null;
    /**
     * Set when the update dialog is prepared and read later by OnDialogClickListener, so the file
     * is saved under the name built there.
     */
    private String savePath = "";
    OnDialogClickListener onDialogClickListener = null;
    /**
     * One Intent reused for the notification's click target; startDownload points it at
     * HintCancelDownloadActivity.
     */
    Intent intent = new Intent();

    /**
     * The context argument is used only on the first call; later calls return the existing
     * instance and ignore it. The first context is kept by the singleton until
     * downloadAPKWithDialog replaces it.
     */
    public static VersionManager getInstance(Context context) {
        synchronized (VersionManager.class) {
            if (instance == null) {
                instance = new VersionManager(context);
            }
        }
        return instance;
    }

    private VersionManager(Context context) {
        fileDownLoadUtil = new FileDownLoadUtil(context);
        fileDownLoadUtil.setOnDownLoadListener(this);
        this.context = context;
    }

    /**
     * Builds JSON shaped like Version from Bugly's upgrade info and lets Gson map it. The result
     * is stored in the version field, and updateType is derived by comparing it with the installed
     * version name. The listener is called synchronously on the caller's thread.
     */
    public void getVersion(Context context, final OnVersionListener onVersionListener) {
        UpgradeInfo info = Beta.getUpgradeInfo();
        JsonObject json = new JsonObject();
        if (info == null) {
            // 没有升级信息：以已安装的版本作答，更新类型为 NONE
            json.addProperty("version", AppUtils.getVersionName(context));
        } else {
            json.addProperty("id", info.id);
            json.addProperty("version", info.versionName);
            // upgradeType 2 为强制升级
            json.addProperty("minimumVersion", info.upgradeType == 2 ? info.versionName : "");
            json.addProperty("download_path", info.apkUrl);
            // Converts bytes to megabytes with two decimals: 10485760 bytes / 10485.76 = 1000,
            // rounded and divided by 100 gives 10.0 MB.
            json.addProperty("size", Math.round(info.fileSize / 10485.76) / 100.0);
            json.addProperty("prompt", info.newFeature);
        }
        version = new Gson().fromJson(json, Version.class);
        updateType = getUpdateType(AppUtils.getVersionName(context), version);
        onVersionListener.onGetVersion(version);
    }

    /**
     * Returns NONE unless curVersion is older than the offered version. An older build is FORCE
     * when a non-empty minimumVersion is also newer than it, otherwise NORMAL. Example: installed
     * 1.0.0, offered 1.1.0 with minimum 1.1.0 gives FORCE; with an empty minimum it gives NORMAL.
     */
    public UpdateType getUpdateType(String curVersion, Version version) {

        if (compareVersion(curVersion, version.getVersion()) < 0) {
            if (!TxtUtil.isEmpty(version.getMinimumVersion()) && compareVersion(curVersion, version.getMinimumVersion()) < 0) {
                return UpdateType.FORCE;
            } else {
                return UpdateType.NORMAL;
            }
        } else {
            return UpdateType.NONE;
        }
    }

    /**
     * Does nothing while updateType is NONE. It replaces the stored context and appApi with these
     * arguments for the later callbacks. The version parameter only fills the dialog text and the
     * file name; the download itself reads the version field set by getVersion.
     */
    public void downloadAPKWithDialog(Activity context, AppApi appApi, Version version) {
        if (updateType != UpdateType.NONE) {
            this.context = context;
            this.appApi = appApi;
            RxPermissions rxPermissions = new RxPermissions(context);
            rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(@NonNull Boolean granted) throws Exception {
                            if (granted) {
                               // Saves into directory type 16 as appName_version.suffix, with the
                               // suffix taken from the download URL; for example an apk URL and
                               // version 2.3 give a name like App_2.3.apk.
                               String savePath = StorageUtil.getDirByType(16) + File.separator + AppUtils.getAppName(context) + "_" + version.getVersion() + "." + FileUtils.getSuffix(version.getDownload_path());
                                VersionManager.this.savePath = savePath;
                                // A new dialog is built only when none is on screen, so repeated
                                // calls while the prompt is showing do not stack dialogs.
                                if (versionDialog == null || !versionDialog.isShowing()) {
                                    versionDialog = new VersionDialog(context);
                                    versionDialog.setVersionChangeTxt("V" + AppUtils.getVersionName(context) + " -> V" + version.getVersion() + " (" + version.getSize() + "MB)");
                                    versionDialog.setContentString(version.getPrompt());

                                    // NORMAL lets the user dismiss the prompt. FORCE removes both
                                    // the back-key cancel and the cancel button, so the only way
                                    // forward is to update.
                                    switch (updateType) {
                                        case NORMAL:
                                            versionDialog.setCancelable(true);
                                            versionDialog.setIsShowCancelBtn(true);

                                            break;
                                        case FORCE:
                                            versionDialog.setCancelable(false);
                                            versionDialog.setIsShowCancelBtn(false);

                                            break;
                                    }

                                    onDialogClickListener = new OnDialogClickListener(context);
                                    versionDialog.setOnEnterClickListener(onDialogClickListener);
                                    versionDialog.show();
                                }
                            }
                        }
                    });
        }
    }

    @Override
    public void startDownload() {
        versionDialog.show();
        showNotifition(0);
        ToastUtil.releaseShow(context, "开始下载");
        intent.setClass(context, HintCancelDownloadActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        switch (updateType) {
            case NORMAL:
                versionDialog.dismiss();

                break;
            case FORCE:
                versionDialog.setEnterTxt("正在下载...");
                versionDialog.setEnterTxtColor(ContextCompat.getColor(context, R.color.app_txt_auxiliary));
                versionDialog.setOnEnterClickListener(null);
                break;
        }
    }

    @Override
    public void downloading(ProgressInfo progressInfo) {
        showNotifition(progressInfo.getPercent());

    }

    @Override
    public void downloadFinish(File file) {
        switch (updateType) {
            case NORMAL:
                versionDialog.dismiss();

                break;
            case FORCE:
                versionDialog.setEnterTxt("立即安装");
                versionDialog.setEnterTxtColor(ContextCompat.getColor(context, R.color.app_btn_blue));
                versionDialog.setOnEnterClickListener(onDialogClickListener);
                break;
        }
        FileUtils.installAPKFile(file, context);
    }

    @Override
    public void error(Call<ResponseBody> call, Throwable t) {
        switch (updateType) {
            case NORMAL:
                versionDialog.dismiss();

                break;
            case FORCE:

                ToastUtil.releaseShow(context, "下载失败");
                versionDialog.setEnterTxt("立即更新");
                versionDialog.setEnterTxtColor(ContextCompat.getColor(context, R.color.app_btn_blue));
                if (onDialogClickListener != null) {
                    versionDialog.setOnEnterClickListener(onDialogClickListener);
                }
                break;
        }
    }

    @Override
    public void cancel(Call<ResponseBody> call) {
        switch (updateType) {
            case NORMAL:
                versionDialog.dismiss();

                break;
            case FORCE:

                ToastUtil.releaseShow(context, "下载取消");
                versionDialog.setEnterTxt("立即更新");
                versionDialog.setEnterTxtColor(ContextCompat.getColor(context, R.color.app_btn_blue));
                if (onDialogClickListener != null) {
                    versionDialog.setOnEnterClickListener(onDialogClickListener);
                }
                break;
        }
    }


    /**
     * Uses notification id 100 throughout. Percent 0 creates the notification, 1 to 99 only
     * rewrite its text and progress bar (45 shows "45%" with the bar at 45 of 100), and 100 or
     * more removes it.
     */
    private void showNotifition(int percent) {
        if (percent >= 100) {
            NotificationUtils.getInstance(context).removeNotification(100);
        } else {
            if (percent == 0) {
                NotificationUtils.getInstance(context).createDefaultNotification(
                        null, 100, percent >= 100 ? "下载完成" : "下载中", percent + "%", "开始下载",
                        0, 1000, false, true, 8, R.mipmap.ic_launcher, intent, null, true, percent);
            } else {
                NotificationUtils.getInstance(context).setContent(100, percent + "%").setProgress(100, percent);
                NotificationUtils.getInstance(context).notify(100);
            }
        }
    }

    /**
     * Stops the running download and clears the progress notification, which the download
     * callbacks would otherwise leave showing.
     */
    public void cancelDownload() {
        fileDownLoadUtil.cancelDownload();
        NotificationUtils.getInstance(context).removeNotification(100);
    }

    /**
     * Returns a negative value, zero or a positive value as s1 is older than, equal to or newer
     * than s2. A null sorts before any non-null string, and two nulls are equal.
     */
    public static int compareVersion(String s1, String s2) {
        if (s1 == null && s2 == null) {
            return 0;
        } else if (s1 == null) {// 考虑默认为null的情况
            return -1;
        } else if (s2 == null) {
            return 1;
        }
        // Any run of characters that are not letters or digits separates segments, so 1.2-beta
        // splits into 1, 2 and beta.
        String[] arr1 = s1.split("[^a-zA-Z0-9]+");
        String[] arr2 = s2.split("[^a-zA-Z0-9]+");
        int compare = 0;
        // The loop runs one step past the shorter array so the length checks can decide prefixes:
        // 1.2 against 1.2.1 reaches i = 2 = arr1.length and returns -1.
        for (int i = 0; i <= Math.min(arr1.length, arr2.length); i++) {
            if (i == arr1.length) {
                return i == arr2.length ? 0 : -1;
            } else if (i == arr2.length) {
                return 1;
            }
            // A segment that is not a plain int, such as beta or one too large for int, counts as
            // Integer.MAX_VALUE, so it ranks above any number: 1.0 against 1.0a gives 0 minus
            // MAX_VALUE, a negative result.
            int v1 = Integer.MAX_VALUE;// 考虑到版本位可能是字母的情况
            try {
                v1 = Integer.parseInt(arr1[i]);
            } catch (Exception e) {
            }
            int v2 = Integer.MAX_VALUE;
            try {
                v2 = Integer.parseInt(arr2[i]);
            } catch (Exception e) {
            }
            // Segments hold no sign characters after the split, so both values are non-negative
            // and the subtraction cannot overflow; for 1.2.10 against 1.2.9 it returns 10 - 9 = 1.
            if (v1 != v2) {
                return (v1 - v2);
            }
            // Reached when both segments parse to the same number, or both fail to parse; the
            // strings then decide, so 01 against 1 and alpha against beta still give a non-zero
            // result.
            compare = arr1[i].compareTo(arr2[i]);
            if (compare != 0) {
                return compare;
            }
        }
        return compare;
    }

    /**
     * Confirm-button handler for the update dialog. As an inner class it reads appApi, version and
     * savePath from the manager when tapped, so it uses the values current at that moment.
     */
    class OnDialogClickListener implements OnEnterClickListener {
        Activity context;

        public OnDialogClickListener(Activity context) {
            this.context = context;
        }

        @Override
        public void onEnter() {
            RxPermissions rxPermissions = new RxPermissions(context);
            rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(@NonNull Boolean granted) throws Exception {
                            if (granted) {
                                // The file name is taken back out of savePath, so the download
                                // lands at the path built in downloadAPKWithDialog, and the
                                // version id is passed along with it.
                                fileDownLoadUtil.downFileWithDialog(context, appApi, version.getDownload_path(), FileUtils.getFileNameByPath(savePath),
                                        version.getId(), savePath);
                            } else {
                                ToastUtil.releaseShow(context, "权限拒绝无法下载");
                            }
                        }
                    });
        }
    }
}
