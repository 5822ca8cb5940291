package com.braratra.student.ui.activity.main.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.braratra.student.R;

import custom.widgets.image.PortraitRoundImageView;

/**
 * Attaches the five views of view_course_live_item to CourseLiveAdapter.MyHolder, with ivHead
 * typed as a PortraitRoundImageView.
 */
public class CourseLiveAdapter$MyHolder$$ViewBinder<T extends CourseLiveAdapter.MyHolder>
        implements ButterKnife.ViewBinder<T> {
    public CourseLiveAdapter$MyHolder$$ViewBinder() {
    }

    /**
     * Each required lookup fails if the layout lacks the id, and each cast fails if the view is of
     * another type. The quoted field name identifies the one that failed.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view = (View) finder.findRequiredView(source, R.id.view_course_live_item_title, "field 'tvTitle'");
        target.tvTitle = (TextView) finder.castView(view, R.id.view_course_live_item_title, "field 'tvTitle'");
        View view1 = (View) finder.findRequiredView(source, R.id.view_course_live_item_start_date, "field 'tvStartDate'");
        target.tvStartDate = (TextView) finder.castView(view1, R.id.view_course_live_item_start_date, "field 'tvStartDate'");
        View view2 = (View) finder.findRequiredView(source, R.id.view_course_live_item_head, "field 'ivHead'");
        target.ivHead = (PortraitRoundImageView) finder.castView(view2, R.id.view_course_live_item_head, "field 'ivHead'");
        View view3 = (View) finder.findRequiredView(source, R.id.view_course_live_item_name, "field 'tvName'");
        target.tvName = (TextView) finder.castView(view3, R.id.view_course_live_item_name, "field 'tvName'");
        View view4 = (View) finder.findRequiredView(source, R.id.view_course_live_item_course_count, "field 'tvCourseCount'");
        target.tvCourseCount = (TextView) finder.castView(view4, R.id.view_course_live_item_course_count, "field 'tvCourseCount'");
    }

    /**
     * Nulls all five fields so the holder keeps no views. A field added to bind needs a line here
     * too.
     */
    @Override
    public void unbind(T target) {
        target.tvTitle = null;
        target.tvStartDate = null;
        target.ivHead = null;
        target.tvName = null;
        target.tvCourseCount = null;
    }
}
