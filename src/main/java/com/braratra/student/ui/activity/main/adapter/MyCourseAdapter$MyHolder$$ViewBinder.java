/*
 * Fills the nine view fields of a MyCourseAdapter.MyHolder from an inflated course row, and clears
 * them again. bind looks up each id on source through the finder, which requires the view to be
 * present, then casts the view to the field's declared type. unbind nulls those same nine fields
 * so the holder stops referencing the views.
 */
package com.braratra.student.ui.activity.main.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.braratra.student.R;

/**
 * T may be MyHolder or any subclass, because only the fields declared in MyHolder are touched.
 */
public class MyCourseAdapter$MyHolder$$ViewBinder<T extends MyCourseAdapter.MyHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local view is reused for every lookup. Each id is found and cast before the next is
    // looked up, and the string argument names the field in the finder's failure message.
    View view;
    view = finder.findRequiredView(source, R.id.view_my_course_item_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.view_my_course_item_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.view_my_course_item_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.view_my_course_item_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.view_my_course_item_start_date, "field 'tvStartDate'");
    target.tvStartDate = finder.castView(view, R.id.view_my_course_item_start_date, "field 'tvStartDate'");
    view = finder.findRequiredView(source, R.id.view_my_course_item_end_date, "field 'tvEndDate'");
    target.tvEndDate = finder.castView(view, R.id.view_my_course_item_end_date, "field 'tvEndDate'");
    view = finder.findRequiredView(source, R.id.view_my_course_item_start_time, "field 'tvStartTime'");
    target.tvStartTime = finder.castView(view, R.id.view_my_course_item_start_time, "field 'tvStartTime'");
    view = finder.findRequiredView(source, R.id.view_my_course_item_end_time, "field 'tvEndTime'");
    target.tvEndTime = finder.castView(view, R.id.view_my_course_item_end_time, "field 'tvEndTime'");
    view = finder.findRequiredView(source, R.id.view_my_course_item_head, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.view_my_course_item_head, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.view_my_course_item_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.view_my_course_item_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.view_my_course_item_course_count, "field 'tvCourseCount'");
    target.tvCourseCount = finder.castView(view, R.id.view_my_course_item_course_count, "field 'tvCourseCount'");
  }

  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.tvPrice = null;
    target.tvStartDate = null;
    target.tvEndDate = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvCourseCount = null;
  }
}
