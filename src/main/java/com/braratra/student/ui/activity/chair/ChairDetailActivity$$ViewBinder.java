/*
 * Connects the detail screen's view fields to the views in its layout, and later lets go of them.
 * bind finds each view by its resource ID in the given source, casts it to the field's type and
 * stores it on the target. unbind sets the same thirteen fields back to null. The quoted field
 * names are the descriptions the finder reports when a view is missing or has the wrong type.
 */
package com.braratra.student.ui.activity.chair;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.braratra.student.R;

/**
 * The type bound keeps the binder usable for ChairDetailActivity and any subclass, because every
 * field it writes is declared there with package access.
 */
public class ChairDetailActivity$$ViewBinder<T extends ChairDetailActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.act_chair_detail_share, "field 'ivShare'");
        target.ivShare = finder.castView(view, R.id.act_chair_detail_share, "field 'ivShare'");
        view = finder.findRequiredView(source, R.id.act_chair_detail_collect, "field 'ivCollect'");
        target.ivCollect = finder.castView(view, R.id.act_chair_detail_collect, "field 'ivCollect'");
        view = finder.findRequiredView(source, R.id.act_chair_detail_videoplayer, "field 'mAliyunVodPlayerView'");
        target.mAliyunVodPlayerView = finder.castView(view, R.id.act_chair_detail_videoplayer, "field 'mAliyunVodPlayerView'");
        view = finder.findRequiredView(source, R.id.act_chair_detail_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.act_chair_detail_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.act_chair_detail_start_time, "field 'tvStartTime'");
        target.tvStartTime = finder.castView(view, R.id.act_chair_detail_start_time, "field 'tvStartTime'");
        view = finder.findRequiredView(source, R.id.act_chair_detail_end_time, "field 'tvEndTime'");
        target.tvEndTime = finder.castView(view, R.id.act_chair_detail_end_time, "field 'tvEndTime'");
        view = finder.findRequiredView(source, R.id.act_chair_detail_teacher, "field 'tvTeacher'");
        target.tvTeacher = finder.castView(view, R.id.act_chair_detail_teacher, "field 'tvTeacher'");
        view = finder.findRequiredView(source, R.id.act_chair_detail_content, "field 'ivContent'");
        target.ivContent = finder.castView(view, R.id.act_chair_detail_content, "field 'ivContent'");
        view = finder.findRequiredView(source, R.id.act_chair_detail_content1, "field 'ivContent1'");
        target.ivContent1 = finder.castView(view, R.id.act_chair_detail_content1, "field 'ivContent1'");
        view = finder.findRequiredView(source, R.id.act_chair_detail_content2, "field 'ivContent2'");
        target.ivContent2 = finder.castView(view, R.id.act_chair_detail_content2, "field 'ivContent2'");
        view = finder.findRequiredView(source, R.id.act_chair_detail_content3, "field 'ivContent3'");
        target.ivContent3 = finder.castView(view, R.id.act_chair_detail_content3, "field 'ivContent3'");
        view = finder.findRequiredView(source, R.id.act_chair_detail_content4, "field 'ivContent4'");
        target.ivContent4 = finder.castView(view, R.id.act_chair_detail_content4, "field 'ivContent4'");
        view = finder.findRequiredView(source, R.id.view_chair_detail_reserve, "field 'tvReserve'");
        target.tvReserve = finder.castView(view, R.id.view_chair_detail_reserve, "field 'tvReserve'");
    }

    @Override
    public void unbind(T target) {
        target.ivShare = null;
        target.ivCollect = null;
        target.mAliyunVodPlayerView = null;
        target.tvTitle = null;
        target.tvStartTime = null;
        target.tvEndTime = null;
        target.tvTeacher = null;
        target.ivContent = null;
        target.ivContent1 = null;
        target.ivContent2 = null;
        target.ivContent3 = null;
        target.ivContent4 = null;
        target.tvReserve = null;
    }
}
