/*
 * Binds the filter group's name label and its nested RecyclerView into
 * CourseFilterAdapter.MyHolder, and clears both on unbind. Both ids are required: findRequiredView
 * fails, naming the field, if either id is missing from the inflated layout, and castView checks
 * each view against its field type.
 */
package com.braratra.student.ui.activity.main.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.braratra.student.R;

public class CourseFilterAdapter$MyHolder$$ViewBinder<T extends CourseFilterAdapter.MyHolder>
        implements ButterKnife.ViewBinder<T> {
    public CourseFilterAdapter$MyHolder$$ViewBinder() {
    }

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view = finder.findRequiredView(source, R.id.view_course_filter_list_item_recyclerview, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.view_course_filter_list_item_recyclerview, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.view_course_filter_list_item_type, "field 'tvType'");
        target.tvType = finder.castView(view, R.id.view_course_filter_list_item_type, "field 'tvType'");
    }

    @Override
    public void unbind(T target) {
        target.recyclerView = null;
        target.tvType = null;
    }
}
