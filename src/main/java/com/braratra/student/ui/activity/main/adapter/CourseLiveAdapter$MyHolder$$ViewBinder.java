/*
 * Binds the five views of a live course item (title, start date, avatar, name and lecture count)
 * into CourseLiveAdapter.MyHolder's fields, and clears them in unbind. Each id is required and
 * each view is cast to its field's declared type, so the view under ivHead's id must be a
 * PortraitRoundImageView.
 */
package com.braratra.student.ui.activity.main.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.braratra.student.R;

public class CourseLiveAdapter$MyHolder$$ViewBinder<T extends CourseLiveAdapter.MyHolder>
        implements ButterKnife.ViewBinder<T> {
    public CourseLiveAdapter$MyHolder$$ViewBinder() {
    }

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view = finder.findRequiredView(source, R.id.view_course_live_item_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.view_course_live_item_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.view_course_live_item_start_date, "field 'tvStartDate'");
        target.tvStartDate = finder.castView(view, R.id.view_course_live_item_start_date, "field 'tvStartDate'");
        view = finder.findRequiredView(source, R.id.view_course_live_item_head, "field 'ivHead'");
        target.ivHead = finder.castView(view, R.id.view_course_live_item_head, "field 'ivHead'");
        view = finder.findRequiredView(source, R.id.view_course_live_item_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.view_course_live_item_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.view_course_live_item_course_count, "field 'tvCourseCount'");
        target.tvCourseCount = finder.castView(view, R.id.view_course_live_item_course_count, "field 'tvCourseCount'");
    }

    @Override
    public void unbind(T target) {
        // All five fields are nulled, matching the five set in bind; a field added to one method
        // must also be added to the other.
        target.tvTitle = null;
        target.tvStartDate = null;
        target.ivHead = null;
        target.tvName = null;
        target.tvCourseCount = null;
    }
}
