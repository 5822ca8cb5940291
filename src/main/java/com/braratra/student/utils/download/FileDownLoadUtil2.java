/*
 * Singleton front end for file downloads through the Aria library. initApplicationContext must run
 * first, since it stores the context and the Aria DownloadReceiver that the instance methods rely
 * on. The downFileWithDialog variants check for a mobile connection and, if there is one, ask the
 * user before going on. Every download variant ends by packing url and target-path lists into one
 * broadcast with action com.braratra.student.DOWNLOAD_FILES, so the transfer itself happens in
 * whatever receives it. The query and cancel methods look up Aria's records by url, and
 * analyzeDBData sweeps those records on an IO thread, cancelling tasks whose local files or
 * directories are gone.
 */
package com.braratra.student.utils.download;

import android.content.Context;
import android.content.Intent;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.download.DownloadGroupEntity;
import com.arialyy.aria.core.download.DownloadReceiver;
import com.arialyy.aria.core.common.AbsEntity;
import com.arialyy.aria.core.inf.IEntity;
import com.arialyy.aria.core.wrapper.ITaskWrapper;
import com.braratra.student.utils.auth.Md5Utils;

import custom.base.log.MLog;
import custom.base.utils.BroadcastUtil;
import custom.base.utils.FileUtils;
import custom.base.utils.NetStatusUtils;
import custom.base.utils.StorageUtil;
import custom.base.utils.TxtUtil;
import custom.frame.ui.dialog.HintDialog;
import custom.frame.ui.dialog.listener.OnCancelClickListener;
import custom.frame.ui.dialog.listener.OnEnterClickListener;

import io.reactivex.Flowable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 文件下载工具类，将储存文件以类型分门别类的放入一个根目录下，便于管理
 *
 * 下载的文件名是随机生成的
 */
public class FileDownLoadUtil2 {

    private final String TAG = "FileDownLoadUtil2";

    /**
     * Group name put into the broadcast when a caller gives none.
     */
    public static String DEFAULT_GROUP = "default_group";


    /**
     * Application context set by initApplicationContext. The broadcast is always sent with this
     * one, even when a caller passes its own context to a dialog method.
     */
    private Context context;

    /**
     * Created lazily by the first getInstance call and shared after that.
     */
    private static FileDownLoadUtil2 instance = null;

    /**
     * Null until initApplicationContext runs. The lookup, cancel and analyze methods all go
     * through it.
     */
    private DownloadReceiver ariaDownload = null;

    /**
     * Private, so instances come only from getInstance.
     */
    private FileDownLoadUtil2() {

    }

    /**
     * 初始化上下文
     * @param context
     */
    public void initApplicationContext(Context context){
        this.context = context;
        ariaDownload = Aria.download(context);
    }

    public static FileDownLoadUtil2 getInstance(){
        // The first call creates the instance and later calls return the same one. Its context and
        // receiver stay null until initApplicationContext is called.
        if (instance == null){
            instance = new FileDownLoadUtil2();
        }
        return instance;
    }

    /**
     * 获取下载控制器
     * @return
     */
    public DownloadReceiver getAriaDownload() {
        return ariaDownload;
    }

    /**
     * 下载之前检测当前网络环境，如果当前是移动网络，提示是否要继续下载
     */
    public void downFileWithDialog(Context context, ArrayList<String> urls, ArrayList<String> names){
        downFileWithDialog(context,urls,names,DEFAULT_GROUP);
    }

    /**
     * 下载之前检测当前网络环境，如果当前是移动网络，提示是否要继续下载
     */
    public void downFileWithDialog(Context context, ArrayList<String> urls, ArrayList<String> names, String group){
        // On a mobile connection nothing is sent until the user confirms, and any other connection
        // state sends at once. The check and the dialog use the given context, not the stored one.
        if(new NetStatusUtils(context).isMobileConnected()){
            HintDialog hintDialog = new HintDialog(context);
            hintDialog.setContentString("目前正在使用移动数据流量，请确认是否要继续？");
            hintDialog.setOnEnterClickListener(new OnEnterClickListener() {
                @Override
                public void onEnter() {
                    download(urls,names,group);
                }
            });
            // Cancelling sends no broadcast, so the lists are dropped.
            hintDialog.setOnCancelClickListener(new OnCancelClickListener() {
                @Override
                public void onCancel() {
                }
            });
            hintDialog.show();
        }else {
            download(urls,names,group);
        }
    }

    /**
     * 下载之前检测当前网络环境，如果当前是移动网络，提示是否要继续下载
     *
     * 此方法适用场景：只下载文件，文件名由系统自动生成
     */
    public void downFileWithDialog(ArrayList<String> urls){
        downFileWithDialog(urls,DEFAULT_GROUP);
    }

    /**
     * 下载之前检测当前网络环境，如果当前是移动网络，提示是否要继续下载
     *
     * 此方法适用场景：只下载文件，文件名由系统自动生成
     */
    public void downFileWithDialog(ArrayList<String> urls,String group){
        // This follows the same flow as the context-taking variant, but the network check and the
        // dialog use the stored application context, so initApplicationContext must have run.
        if(new NetStatusUtils(context).isMobileConnected()){
            HintDialog hintDialog = new HintDialog(context);
            hintDialog.setContentString("目前正在使用移动数据流量，请确认是否要继续？");
            hintDialog.setOnEnterClickListener(new OnEnterClickListener() {
                @Override
                public void onEnter() {
                    // Target paths are generated only after the user confirms, inside
                    // download(urls, group), so their time-based names reflect the moment of
                    // confirmation.
                    download(urls,group);
                }
            });
            hintDialog.setOnCancelClickListener(new OnCancelClickListener() {
                @Override
                public void onCancel() {
                }
            });
            hintDialog.show();
        }else {
            download(urls,group);
        }
    }

    /**
     * 下载之前检测当前网络环境，如果当前是移动网络，提示是否要继续下载
     */
    public void downFileWithDialog(Context context, String url, String namePath){
        downFileWithDialog(context,url,namePath,DEFAULT_GROUP);
    }

    /**
     * 下载之前检测当前网络环境，如果当前是移动网络，提示是否要继续下载
     */
    public void downFileWithDialog(Context context, String url, String namePath,String group){
        // The single url and path are wrapped into one-element lists so the list-based download
        // can send them.
        final ArrayList<String> urls = new ArrayList<>();
        final ArrayList<String> names = new ArrayList<>();
        urls.add(url);
        names.add(namePath);
        if(new NetStatusUtils(context).isMobileConnected()){
            HintDialog hintDialog = new HintDialog(context);
            hintDialog.setContentString("目前正在使用移动数据流量，请确认是否要继续？");
            hintDialog.setOnEnterClickListener(new OnEnterClickListener() {
                @Override
                public void onEnter() {
                    download(urls,names,group);
                }
            });
            hintDialog.setOnCancelClickListener(new OnCancelClickListener() {
                @Override
                public void onCancel() {
                }
            });
            hintDialog.show();
        }else {
            download(urls,names,group);
        }
    }

    /**
     * 下载文件
     *
     * @param urls
     * @param namePaths
     */
    public void download(ArrayList<String> urls, ArrayList<String> namePaths,String group){
        // The lists go into the intent as given, so names.get(i) is meant as the target path for
        // urls.get(i). Their sizes are not compared here.
        final Intent intent = new Intent();
        intent.putStringArrayListExtra("urls",urls);
        intent.putStringArrayListExtra("names",namePaths);
        intent.putExtra("group",group);
        BroadcastUtil.getInstance().sendBoradcast(context,intent,"com.braratra.student.DOWNLOAD_FILES");
    }

    /**
     * 下载文件
     *
     * 文件名自动生成
     * @param urls
     */
    public void download(ArrayList<String> urls, String group){
        final ArrayList<String> names = new ArrayList<>();
        // One generated path is built per url, in the same order, so the two lists line up by
        // index. For example, a url whose suffix is mp4 becomes the directory StorageUtil returns
        // for type 16, a separator, then an MD5 of time and a random int followed by .mp4.
        for (int i = 0;i < urls.size();i ++){
            names.add(StorageUtil.getDirByType(16) + File.separator + generateLocalFileName(FileUtils.getSuffix(urls.get(i))));
        }
        final Intent intent = new Intent();
        intent.putStringArrayListExtra("urls",urls);
        intent.putStringArrayListExtra("names",names);
        intent.putExtra("group",group);
        BroadcastUtil.getInstance().sendBoradcast(context,intent,"com.braratra.student.DOWNLOAD_FILES");
    }

    /**
     * 下载指定的文件
     * @param url
     * @param name
     */
    public void download(String url, String name, String group){
        final ArrayList<String> urls = new ArrayList<>();
        final ArrayList<String> names = new ArrayList<>();
        urls.add(url);
        names.add(name);
        download(urls,names,group);
    }

    /**
     * 下载指定文件
     * @param url
     * @param name
     */
    public void download(String url, String name){
        download(url,name,DEFAULT_GROUP);
    }

    /**
     * 下载文件，发起下载的文件路径由系统自动生成
     *
     * @param url
     */
    public void download(String url){
        // This uses the same naming as the list variant: a fresh random name in the type-16
        // directory, sent under DEFAULT_GROUP.
        final String name = StorageUtil.getDirByType(16) + File.separator + generateLocalFileName(FileUtils.getSuffix(url));
        download(url,name,DEFAULT_GROUP);
    }

    /**
     * 分析下载库，移除本地文件已不存在的下载记录
     */
    public void analyzeDBData(){
        // A null result is treated as an empty list, so the method just logs and returns.
        List<AbsEntity> entities = ariaDownload.getTotalTaskList();
        if (entities == null){
            entities = new ArrayList<>();
        }
        MLog.d(TAG,"分析下载文件开始");
        if (entities.size() == 0){
            MLog.d(TAG,"分析文件为空，停止分析");
            return;
        }
        // The filter passes an entity downstream when its record should be cancelled, that is,
        // when its file or directory is missing. subscribeOn(Schedulers.io()) moves these disk
        // checks off the caller's thread, so the method returns before the sweep finishes.
        Flowable.fromIterable(entities).filter(new Predicate<AbsEntity>() {
            @Override
            public boolean test(@NonNull AbsEntity absEntity) throws Exception {
                // The path of every single-file entity is logged before the type switch, whatever
                // its state.
                if (absEntity instanceof DownloadEntity) {
                    MLog.testE(((DownloadEntity)absEntity).getFilePath());
                }
                switch (absEntity.getTaskType()) {
                    case ITaskWrapper.D_HTTP:
                        final DownloadEntity downloadEntity = ((DownloadEntity) absEntity);
                        // HTTP tasks that are waiting, starting or running are kept even if the file is gone.
                        // Only other states are checked against the disk.
                        if (downloadEntity.getState() == IEntity.STATE_RUNNING
                                || downloadEntity.getState() == IEntity.STATE_PRE
                                || downloadEntity.getState() == IEntity.STATE_POST_PRE
                                || downloadEntity.getState() == IEntity.STATE_WAIT){
                            return false;
                        }
                        // For example, a completed HTTP task whose file was deleted returns true
                        // and is cancelled below. If the file is still there, it returns false and
                        // is kept.
                        final File file = new File(downloadEntity.getFilePath());
                        return !file.exists();
                    case ITaskWrapper.D_FTP:
                        // FTP tasks are checked against the disk in every state, unlike HTTP ones.
                        final File ftpFile = new File(((DownloadEntity)absEntity).getFilePath());
                        return !ftpFile.exists();
                    case ITaskWrapper.DG_HTTP:
                        // Group tasks are judged by their directory only, not by the files inside
                        // it.
                        final File groupDir = new File(((DownloadGroupEntity)absEntity).getDirPath());
                        return !groupDir.exists();
                }
                // Any other task type passes the filter, but the subscriber's switch has no case
                // for it, so it is left untouched.
                return true;
            }
        })
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<AbsEntity>() {
                    @Override
                    public void accept(@NonNull AbsEntity absEntity) throws Exception {
                        // Each task type is cancelled through its own Aria loader, passing true to
                        // cancel, just as deleteDownload passes its isDeleteFile flag.
                        switch (absEntity.getTaskType()) {
                            case ITaskWrapper.D_HTTP:
                                ariaDownload.load(absEntity.getId()).cancel(true);
                                break;
                            case ITaskWrapper.D_FTP:
                                ariaDownload.loadFtp(absEntity.getId()).cancel(true);
                                break;
                            case ITaskWrapper.DG_HTTP:
                                ariaDownload.loadGroup(absEntity.getId()).cancel(true);
                                break;
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {

                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        MLog.d(TAG,"分析下载文件结束");
                    }
                });
    }

    /**
     * 判断文件是否存在，不存在时移除下载记录
     * @param url
     * @return
     */
    public boolean isFileExists(String url) {
        if (TxtUtil.isEmpty(url)) {
            return false;
        }
        // A missing file also cancels the task and removes its
        // record, so this check changes state.
        DownloadEntity entity = getDownloadEntity(url);
        String filePath = entity.getFilePath();
        File file = new File(filePath);
        boolean isExits = file.exists();
        if (!isExits) {
            // The task is cancelled first and its record removed after that, so the url's task is
            // both stopped and dropped before false is returned.
            ariaDownload.load(entity.getId()).cancel();
            ariaDownload.load(entity.getId()).removeRecord();
        }
        return isExits;
    }

    /**
     * 获取下载任务信息
     *
     * @param url
     * @return 如果输入的url信息为空，返回null
     */
    public DownloadEntity getDownloadEntity(String url){
        if (TxtUtil.isEmpty(url)){
            return null;
        }else {
            // 3.8.16 returns null for an unknown url; a new entity (STATE_WAIT) stands in for it
            DownloadEntity entity = ariaDownload.getFirstDownloadEntity(url);
            if (entity == null) {
                entity = new DownloadEntity();
                entity.setUrl(url);
            }
            return entity;
        }
    }

    /**
     * 判断文件是否下载中
     * @param url
     * @return
     */
    public boolean isDownloading(String url) {
        if (TxtUtil.isEmpty(url)) {
            return false;
        }
        // Only starting and running states count. STATE_WAIT, which analyzeDBData also spares, is not reported
        // as downloading.
        return (getDownloadEntity(url).getState() == IEntity.STATE_PRE
                || getDownloadEntity(url).getState() == IEntity.STATE_POST_PRE
                || getDownloadEntity(url).getState() == IEntity.STATE_RUNNING);
    }

    /**
     * 判断文件是否已下载
     * @param url
     * @return
     */
    public boolean isDownload(String url) {
        if (TxtUtil.isEmpty(url)) {
            return false;
        }
        // Only STATE_COMPLETE counts as downloaded. Unlike isFileExists, the file on disk is not checked.
        return (getDownloadEntity(url).getState() == IEntity.STATE_COMPLETE);
    }

    /**
     * 取消下载中的文件
     * @param url
     */
    public void cancelDownload(String url){
        if (TxtUtil.isEmpty(url)){
            return;
        }
        // cancel is called here without a flag. deleteDownload makes the same lookup but passes
        // its isDeleteFile flag to cancel.
        ariaDownload.load(getDownloadEntity(url).getId()).cancel();
    }

    /**
     * 删除下载的文件
     * @param url
     */
    public void deleteDownload(String url,boolean isDeleteFile){
        if (TxtUtil.isEmpty(url)){
            return;
        }
        ariaDownload.load(getDownloadEntity(url).getId()).cancel(isDeleteFile);
    }

    /**
     * 根据时间给文件生成唯一的名字命名规则
     * @param suffixName 文件后缀名（不带“.”）
     * @return
     */
    public static String generateLocalFileName(String suffixName) {
        // The time and a full random int are hashed, e.g. "123456-42". Two names made in the same
        // millisecond clash only when their random ints match.
        return Md5Utils.MD5Encode(System.currentTimeMillis() + "" + new Random().nextInt(), true)
                + "." + suffixName;
    }




}
