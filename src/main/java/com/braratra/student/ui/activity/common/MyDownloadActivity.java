/*
 * Lists the user's Aria download tasks of type 1 (D_HTTP). A tap starts, pauses, resumes or plays
 * a task, a long press deletes one, and a batch mode deletes several at once. initObject registers
 * with Aria and builds the filtered list, initData hands it to the adapter, and initListener wires
 * the clicks. This order matters: initData needs downloadList and initListener needs
 * downloadAdapter. Aria progress events reach the taskStart…taskComplete handlers through the
 * listener proxy, and each one refreshes the adapter. Batch choices live in the static
 * SelectAbsEntityRecord, which is cleared on entry and after a batch delete.
 */
package com.braratra.student.ui.activity.common;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.arialyy.annotations.Download;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.common.AbsEntity;
import com.arialyy.aria.core.task.DownloadTask;
import com.arialyy.aria.core.inf.IEntity;
import com.arialyy.aria.core.wrapper.ITaskWrapper;
import com.braratra.student.R;
import com.braratra.student.data.SelectAbsEntityRecord;
import com.braratra.student.ui.activity.course.PlayActivity;
import com.braratra.student.ui.decoration.DecorationLine;
import com.braratra.student.ui.dialog.WaitDialog;
import com.braratra.student.utils.auth.AuthManager;
import com.braratra.student.utils.download.FileDownLoadUtil2;
import com.braratra.student.view.LoadLayout;
import com.braratra.student.view.TitleNormal;

import custom.base.entity.base.UserBase;
import custom.base.entity.course.CoursePlay;
import custom.base.utils.FileUtils;
import custom.base.utils.PreferencesManager;
import custom.base.utils.ToastUtil;
import custom.frame.ui.activity.BaseSlideActivity;
import custom.frame.ui.adapter.BaseRecyclerAdapter;
import custom.frame.ui.dialog.SimpleHintDialog;
import custom.frame.ui.dialog.listener.OnEnterClickListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的下载
 */

public class MyDownloadActivity extends BaseSlideActivity {

    @Bind(R.id.title)
    TitleNormal titleNormal;                   //标题
    @Bind(R.id.act_my_download_recyclerview)
    RecyclerView recyclerView;                //课程列表
    private DownloadAdapter downloadAdapter;  //课程列表适配器
    /**
     * Holds the initial empty list until initObject replaces it with Aria's task list; the batch
     * delete later removes entries from it by key.
     */
    List<AbsEntity> downloadList = new ArrayList<>();  //下载列表
    @Bind(R.id.loadlayout)
    LoadLayout loadLayout;            //加载布局
    private UserBase userBase;    //用户信息

    private WaitDialog waitDialog;

    /**
     * The title edit button flips this value, and both the item-click handler and the delete
     * button read it, so it decides whether a tap acts on a download or on the selection.
     */
    private int mode = 1;             //编辑模式 1：正常模式 2：集体删除模式
    @Bind(R.id.act_my_download_delete)
    TextView tvDelete;                //删除按钮


    @Override
    public int getLayoutID() {
        return R.layout.act_my_download;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshed on every resume, so a login change made on another screen is picked up when
        // the user returns.
        userBase = AuthManager.getInstance(getActivity()).getUserBase();
    }

    @Override
    public void initView(@NonNull Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        waitDialog = new WaitDialog(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new DecorationLine(DecorationLine.VERTICAL_LIST));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void initObject(@NonNull Bundle savedInstanceState) {
        super.initObject(savedInstanceState);

        // Registers the activity so that Aria delivers task events to the annotated handlers
        // below; events raised before this call do not reach them.
        Aria.download(this).register();

        FileDownLoadUtil2.getInstance().analyzeDBData();

        //清空选择列表
        SelectAbsEntityRecord.clearSelect();

        //获取用户信息
        userBase = AuthManager.getInstance(getActivity()).getUserBase();

        //获取数据列表
        downloadList = Aria.download(this).getTotalTaskList();

        //过滤文件格式，只保留任务类型为 1 的普通文件下载任务
        for (int i = 0; i < downloadList.size(); i++) {
            // Decrementing i after remove rechecks the index that the next element shifts into.
            // Without it, two neighbouring entries whose type is not 1 would leave the second one
            // in the list.
            if (downloadList.get(i).getTaskType() != ITaskWrapper.D_HTTP) {
                downloadList.remove(i--);
            }
        }

    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        //设置适配器
        downloadAdapter = new DownloadAdapter(downloadList);
        recyclerView.setAdapter(downloadAdapter);
        // An empty list switches the load layout to its empty state; otherwise the list is shown.
        if (downloadList == null || downloadList.size() == 0) {
            loadLayout.setStatus(LoadLayout.TYPE_SUCCESS_EMPTY);
        } else {
            loadLayout.setStatus(LoadLayout.TYPE_SUCCESS);
        }
        downloadAdapter.notifyDataSetChanged();
    }

    @Override
    public void initListener() {
        //标题监听
        titleNormal.setTvBtnListener(this);
        tvDelete.setOnClickListener(this);
        //条目点击监听
        downloadAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<AbsEntity>() {
            @Override
            public void onItemClick(View v, int position, AbsEntity item) {
                // In normal mode the action depends on the task state; in batch mode the tap only
                // toggles the item in the shared selection.
                if (mode == 1) {
                    //正常模式
                    switch (item.getState()) {
                        // Tasks that are unknown, failed or waiting are restarted by resuming the
                        // Aria task found by the entity id.
                        case IEntity.STATE_OTHER:
                        case IEntity.STATE_FAIL:
                        case IEntity.STATE_WAIT: {
                            //开始或继续下载
                            FileDownLoadUtil2.getInstance().getAriaDownload().load(item.getId()).resume();
                        }
                        break;
                        case IEntity.STATE_COMPLETE: {
                            //播放视频
                            List<CoursePlay> coursePlayList = new ArrayList<>();
                            // The play title is the file name taken from the downloaded file path.
                            // The CoursePlay gets the task key as its first value and a string
                            // read from PreferencesManager under that same key as its last.
                            String title = FileUtils.getFileNameByPath(FileDownLoadUtil2.getInstance().getDownloadEntity(item.getKey()).getFilePath());
                            CoursePlay coursePlay = new CoursePlay(item.getKey(), "", title, "", PreferencesManager.getInstance(getActivity()).getString(item.getKey(), "id"));
                            coursePlayList.add(coursePlay);

                            Intent intent = new Intent(getActivity(), PlayActivity.class);
                            // PlayActivity receives a one-item list, starts at position 0 and gets
                            // mode 2.
                            intent.putExtra("list", (Serializable) coursePlayList);
                            intent.putExtra("position", 0);
                            intent.putExtra("mode", 2);
                            startActivity(intent);
                        }
                        break;
                        case IEntity.STATE_STOP: {
                            //继续下载
                            FileDownLoadUtil2.getInstance().getAriaDownload().load(item.getId()).resume();
                        }
                        break;
                        // Any active or preparing state stops the task, so a second tap on a
                        // running item pauses it.
                        case IEntity.STATE_RUNNING:
                        case IEntity.STATE_PRE:
                        case IEntity.STATE_POST_PRE: {
                            //暂停下载
                            FileDownLoadUtil2.getInstance().getAriaDownload().load(item.getId()).stop();
                        }
                        break;
                        default:
                            break;
                    }

                } else {
                    // Tapping a selected item unselects it. The button label tracks the count:
                    // after selecting three items it reads 删除文件 (3).
                    if (SelectAbsEntityRecord.containsSelect(item)) {
                        SelectAbsEntityRecord.removeSelect(item);
                    } else {
                        SelectAbsEntityRecord.addSelect(item);
                    }
                    tvDelete.setText("删除文件 (" + SelectAbsEntityRecord.getSelectTotal() + ")");
                }
                // Redraws every row after any tap so that state icons or selection marks match the
                // new state.
                downloadAdapter.notifyDataSetChanged();
            }
        });

        //条目长按监听
        downloadAdapter.setOnItemLongClickListener(new BaseRecyclerAdapter.OnItemLongClickListener<AbsEntity>() {
            @Override
            public void onItemLongClick(View v, final int position, AbsEntity item) {
                // Only type 1 items are cast to DownloadEntity. A long press on anything else
                // does nothing.
                if (item.getTaskType() == ITaskWrapper.D_HTTP) {
                    final DownloadEntity entity = (DownloadEntity) item;
                    SimpleHintDialog simpleHintDialog = new SimpleHintDialog(getActivity());
                    simpleHintDialog.setContentString("是否删除文件:" + entity.getFileName() + "？");
                    simpleHintDialog.setOnEnterClickListener(new OnEnterClickListener() {
                        @Override
                        public void onEnter() {
                            // The file is deleted through its URL with flag true, and the row at
                            // the long-pressed position is then removed with an animation. The
                            // position is captured when the long press happens.
                            FileDownLoadUtil2.getInstance().deleteDownload(entity.getUrl(), true);
                            downloadAdapter.deleteItemByAnim(position);
                        }
                    });
                    simpleHintDialog.show();
                }
            }
        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View v, int clickID) {
        //标题编辑按钮
        if (clickID == titleNormal.getTvBtn().getId()) {
            // Each press of the edit button toggles between modes 1 and 2, shows or hides the
            // delete button to match, and redraws the rows in the new mode.
            if (mode == 1) {
                mode = 2;
                tvDelete.setVisibility(View.VISIBLE);
                downloadAdapter.setMode(mode);
                downloadAdapter.notifyDataSetChanged();
            } else {
                mode = 1;
                tvDelete.setVisibility(View.GONE);
                downloadAdapter.setMode(mode);
                downloadAdapter.notifyDataSetChanged();
            }
        }
        //删除按钮
        else if (clickID == tvDelete.getId()) {
            // With nothing selected the button only shows a toast and opens no dialog.
            if (SelectAbsEntityRecord.getSelectTotal() == 0) {
                //未选择删除文件
                ToastUtil.releaseShow(getActivity(), "请选择删除的文件");
            } else {
                //删除确定提示对话框
                SimpleHintDialog simpleHintDialog = new SimpleHintDialog(getActivity());
                simpleHintDialog.setContentString("确定删除  " + SelectAbsEntityRecord.getSelectTotal() + " 个视频？");
                simpleHintDialog.setOnEnterClickListener(new OnEnterClickListener() {
                    @Override
                    public void onEnter() {
                        // For each selected entry, the download is deleted by URL and every
                        // downloadList entry with the same key is removed. The j-- rechecks the
                        // index that the next entry shifts into. Example: selecting 2 of 5 listed
                        // tasks leaves 3. Resetting to mode 1 and hiding the button repeat for
                        // each entry but take effect after the first.
                        for (int i = 0; i < SelectAbsEntityRecord.getSelectTotal(); i++) {
                            // The cast relies on the selection holding only list items, which were
                            // all filtered to type 1 in initObject.
                            DownloadEntity entity = (DownloadEntity) SelectAbsEntityRecord.getSelect().get(i);
                            FileDownLoadUtil2.getInstance().deleteDownload(entity.getUrl(), true);
                            tvDelete.setVisibility(View.GONE);
                            mode = 1;
                            downloadAdapter.setMode(mode);

                            for (int j = 0; j < downloadList.size(); j++) {
                                if (downloadList.get(j).getKey().equals(SelectAbsEntityRecord.getSelect().get(i).getKey())) {
                                    downloadList.remove(j--);
                                }
                            }
                        }
                        // The deleted entries leave the selection, so batch mode starts again
                        // with none chosen.
                        SelectAbsEntityRecord.clearSelect();
                        tvDelete.setText("删除文件 (0)");
                        downloadAdapter.notifyDataSetChanged();
                    }
                });
                simpleHintDialog.show();
            }
        }

    }

    /**
     * All six Aria handlers do the same thing: they pass the task's current entity to the adapter
     * so that row can redraw its state and progress.
     */
    @Download.onTaskStart
    void taskStart(DownloadTask task) {
        downloadAdapter.updateState(task.getEntity());
    }

    @Download.onTaskRunning
    void taskRunning(DownloadTask task) {
        downloadAdapter.updateState(task.getEntity());
    }

    @Download.onTaskStop
    void taskStop(DownloadTask task) {
        downloadAdapter.updateState(task.getEntity());
    }

    @Download.onTaskCancel
    void taskCancel(DownloadTask task) {
        downloadAdapter.updateState(task.getEntity());
    }

    @Download.onTaskFail
    void taskFail(DownloadTask task) {
        downloadAdapter.updateState(task.getEntity());
    }

    @Download.onTaskComplete
    void taskComplete(DownloadTask task) {
        downloadAdapter.updateState(task.getEntity());
    }
}
