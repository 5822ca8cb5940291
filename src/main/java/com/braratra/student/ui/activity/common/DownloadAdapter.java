/*
 * Shows a list of Aria download entities as rows with a title, a chapter name, a donut progress
 * ring and a selection icon that can be hidden. onCreateViewHolder inflates each row and stores
 * the parent context that showView later uses for colours, so showView depends on a holder having
 * been created first. updateState finds an existing entry by key (the URL for a single download,
 * the group hash for a group), replaces it and redraws only that row. setMode changes the mode
 * field, and showView reads it on the next bind to decide whether the selection icon shows.
 */
package com.braratra.student.ui.activity.common;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.download.DownloadGroupEntity;
import com.arialyy.aria.core.common.AbsEntity;
import com.arialyy.aria.core.inf.IEntity;
import com.arialyy.aria.core.wrapper.ITaskWrapper;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.braratra.student.R;
import com.braratra.student.data.SelectAbsEntityRecord;
import com.braratra.student.utils.download.FileDownLoadUtil2;

import custom.base.utils.FileUtils;
import custom.frame.ui.adapter.BaseRecyclerAdapter;
import custom.frame.ui.adapter.BaseViewHolder;

import java.io.File;
import java.util.List;

public class DownloadAdapter extends BaseRecyclerAdapter<AbsEntity> {

    /**
     * Taken from the parent in onCreateViewHolder and null until the first row is inflated;
     * showView reads it for every colour lookup.
     */
    private Context context;
    // 1: normal mode (selection hidden); other values show the select icon
    private int mode = 1;

    public DownloadAdapter(List<AbsEntity> data) {
        super(data);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_download_item, parent, false);
        context = parent.getContext();
        return new MyHolder(view);
    }

    /**
     * 更新某个任务的状态，任务状态变化时调用
     *
     * @param entity {@link DownloadEntity}、{@link DownloadGroupEntity}
     */
    public synchronized void updateState(AbsEntity entity) {
        // An entity that matches no row is ignored rather than appended, so the list only ever
        // changes through the data passed to the constructor.
        int p = indexItem(getKey(entity));
        if (p != -1 && p < list.size()) {
            list.set(p, entity);
            notifyItemChanged(p);
        }
    }


    /**
     * Linear scan that compares each item's own getKey() with the given key and returns the first
     * match, or -1; with item keys [a, b, b] and key b it returns 1.
     */
    private synchronized int indexItem(String key) {
        int position = -1;
        for (int i = 0; i < list.size(); i++) {
            AbsEntity data = list.get(i);
            if (data.getKey().equals(key)) {
                position = i;
                break;
            }
        }
        return position;
    }

    /**
     * Returns an empty key for entity types other than single and group downloads.
     */
    private String getKey(AbsEntity entity) {
        String key = "";
        if (entity instanceof DownloadEntity) {
            key = ((DownloadEntity) entity).getUrl();
        } else if (entity instanceof DownloadGroupEntity) {
            key = ((DownloadGroupEntity) entity).getGroupHash();
        }
        return key;
    }

    public class MyHolder extends BaseViewHolder<AbsEntity> {
        @Bind(R.id.view_download_title)
        TextView tvTitle;
        @Bind(R.id.view_download_chapter)
        TextView tvChapter;
        @Bind(R.id.view_download_progress)
        DonutProgress progress;
        @Bind(R.id.view_download_select)
        ImageView ivSelect;

        public MyHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void showView(int position, AbsEntity item) {
            // only single download tasks are shown
            if (item.getTaskType() != ITaskWrapper.D_HTTP) {
                return;
            }

            // Mode 1 hides the icon; any other mode shows it and picks the selected or unselected
            // image from SelectAbsEntityRecord.
            if (mode == 1) {
                ivSelect.setVisibility(View.GONE);
            } else {
                ivSelect.setVisibility(View.VISIBLE);
                if (SelectAbsEntityRecord.containsSelect(item)) {
                    ivSelect.setImageResource(R.drawable.ic_green_select);
                } else {
                    ivSelect.setImageResource(R.drawable.ic_unselect);
                }
            }

            // The early return above limits this cast to items of task type 1.
            DownloadEntity downloadEntity = (DownloadEntity) item;
            // The file path comes from a fresh lookup in FileDownLoadUtil2 by the item's key,
            // while the chapter text below uses the item's own file path.
            String path = FileDownLoadUtil2.getInstance()
                    .getDownloadEntity(item.getKey())
                    .getFilePath();
            File pathFile = new File(path);
            // When the file exists, the title is the name of its parent folder; otherwise
            // FileUtils.getUpParentDir works on the path string alone.
            if (pathFile.exists())
                tvTitle.setText(FileUtils.getFileNameByPath(pathFile.getParent()));
            else
                tvTitle.setText(FileUtils.getUpParentDir(path));
            tvChapter.setText(FileUtils.getFileNameByPath(downloadEntity.getFilePath()));
            long fileSize = downloadEntity.getFileSize();
            long currentProgress = downloadEntity.getCurrentProgress();
            // Multiplies before dividing in long arithmetic so small ratios keep their value: 50
            // of 200 bytes gives 5000 / 200 = 25. A zero size yields 0 instead of dividing by
            // zero.
            int percent = fileSize == 0 ? 0
                    : (int) ((currentProgress * 100) / fileSize);
            // Sets the percentage first so that states the switch leaves alone, through its
            // default branch, still show it.
            progress.setText(percent + "%");
            progress.setProgress(percent);

            // Waiting, failed and other states show a download label, stopped shows a resume label
            // and complete shows a downloaded label. In those three branches the finished arc is
            // hidden with the transparent colour or colour 0, which is fully transparent ARGB.
            switch (downloadEntity.getState()) {
                case IEntity.STATE_OTHER:
                case IEntity.STATE_FAIL:
                case IEntity.STATE_WAIT:
                    progress.setText("下载");
                    progress.setFinishedStrokeColor(ContextCompat.getColor(context, R.color.transparent));
                    progress.setUnfinishedStrokeColor(0);
                    progress.setTextColor(ContextCompat.getColor(context, R.color.app_main_color));
                    break;
                case IEntity.STATE_COMPLETE:
                    progress.setFinishedStrokeColor(0);
                    progress.setUnfinishedStrokeColor(0);
                    progress.setTextColor(ContextCompat.getColor(context, R.color.app_txt_explain));
                    progress.setText("已下载");
                    break;
                case IEntity.STATE_STOP:
                    progress.setText("恢复");
                    progress.setFinishedStrokeColor(ContextCompat.getColor(context, R.color.transparent));
                    progress.setUnfinishedStrokeColor(0);
                    progress.setTextColor(ContextCompat.getColor(context, R.color.app_main_color));
                    break;
                case IEntity.STATE_RUNNING:
                case IEntity.STATE_PRE:
                case IEntity.STATE_POST_PRE:
                    // A running or preparing task with no bytes yet shows a pending label; once
                    // bytes arrive, an orange arc over the explain-coloured track shows the
                    // percentage.
                    if (currentProgress == 0) {
                        progress.setText("待下载");
                        progress.setFinishedStrokeColor(ContextCompat.getColor(context, R.color.transparent));
                        progress.setUnfinishedStrokeColor(0);
                        progress.setTextColor(ContextCompat.getColor(context, R.color.app_main_color));
                    } else {
                        progress.setFinishedStrokeColor(ContextCompat.getColor(context, R.color.app_btn_orange));
                        progress.setUnfinishedStrokeColor(ContextCompat.getColor(context, R.color.app_txt_explain));
                        progress.setText(percent + "%");
                        progress.setTextColor(ContextCompat.getColor(context, R.color.app_btn_orange));
                    }
                    break;
                default:
                    break;
            }
        }
    }


}
