/*
 * Attaches the nine course-row views of a CollectAdapter.MyHolder: bind resolves each id in source
 * with the ButterKnife finder and assigns the view to the field of the same role, and unbind sets
 * those fields back to null. The holder's showView depends on bind having filled every field
 * first.
 */
package com.braratra.student.ui.activity.user.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.braratra.student.R;

public class CollectAdapter$MyHolder$$ViewBinder<T extends CollectAdapter.MyHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a missing id stops binding with an error that quotes the field
    // description, and castView converts the view to the declared field type.
    view = finder.findRequiredView(source, R.id.view_collect_item_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.view_collect_item_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.view_collect_item_start_date, "field 'tvStartDate'");
    target.tvStartDate = finder.castView(view, R.id.view_collect_item_start_date, "field 'tvStartDate'");
    view = finder.findRequiredView(source, R.id.view_collect_item_end_date, "field 'tvEndDate'");
    target.tvEndDate = finder.castView(view, R.id.view_collect_item_end_date, "field 'tvEndDate'");
    view = finder.findRequiredView(source, R.id.view_collect_item_start_time, "field 'tvStartTime'");
    target.tvStartTime = finder.castView(view, R.id.view_collect_item_start_time, "field 'tvStartTime'");
    view = finder.findRequiredView(source, R.id.view_collect_item_end_time, "field 'tvEndTime'");
    target.tvEndTime = finder.castView(view, R.id.view_collect_item_end_time, "field 'tvEndTime'");
    view = finder.findRequiredView(source, R.id.view_collect_item_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.view_collect_item_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.view_collect_item_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.view_collect_item_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.view_collect_item_course_count, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.view_collect_item_course_count, "field 'tvCount'");
    // ivDelete is cast to an ImageView; it is the view that receives the click handler set in
    // showView.
    view = finder.findRequiredView(source, R.id.view_collect_item_delete, "field 'ivDelete'");
    target.ivDelete = finder.castView(view, R.id.view_collect_item_delete, "field 'ivDelete'");
  }

  @Override public void unbind(T target) {
    // Clearing all nine fields releases the holder's references to the row's views.
    target.tvTitle = null;
    target.tvStartDate = null;
    target.tvEndDate = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvCount = null;
    target.ivDelete = null;
  }
}
