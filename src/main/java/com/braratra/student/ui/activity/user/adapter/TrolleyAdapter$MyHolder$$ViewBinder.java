/*
 * Connects the ten view fields of TrolleyAdapter.MyHolder to the views of one trolley row.
 * ButterKnife's Finder looks each id up in the source and casts the view to the field's type. bind
 * fills the fields and unbind clears them again, so bind must come first and both methods must
 * name the same fields.
 */
package com.braratra.student.ui.activity.user.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.braratra.student.R;

public class TrolleyAdapter$MyHolder$$ViewBinder<T extends TrolleyAdapter.MyHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_trolley_item_select, "field 'ivSelect'");
    target.ivSelect = finder.castView(view, R.id.view_trolley_item_select, "field 'ivSelect'");
    view = finder.findRequiredView(source, R.id.view_trolley_item_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.view_trolley_item_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.view_trolley_item_start_date, "field 'tvStartDate'");
    target.tvStartDate = finder.castView(view, R.id.view_trolley_item_start_date, "field 'tvStartDate'");
    view = finder.findRequiredView(source, R.id.view_trolley_item_end_date, "field 'tvEndDate'");
    target.tvEndDate = finder.castView(view, R.id.view_trolley_item_end_date, "field 'tvEndDate'");
    view = finder.findRequiredView(source, R.id.view_trolley_item_start_time, "field 'tvStartTime'");
    target.tvStartTime = finder.castView(view, R.id.view_trolley_item_start_time, "field 'tvStartTime'");
    view = finder.findRequiredView(source, R.id.view_trolley_item_end_time, "field 'tvEndTime'");
    target.tvEndTime = finder.castView(view, R.id.view_trolley_item_end_time, "field 'tvEndTime'");
    view = finder.findRequiredView(source, R.id.view_trolley_item_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.view_trolley_item_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.view_trolley_item_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.view_trolley_item_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.view_trolley_item_course_count, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.view_trolley_item_course_count, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.view_trolley_item_delete, "field 'ivDelete'");
    target.ivDelete = finder.castView(view, R.id.view_trolley_item_delete, "field 'ivDelete'");
  }

  /**
   * Sets every field back to null so the holder no longer references the row's views; a holder
   * used after this sees null fields.
   */
  @Override public void unbind(T target) {
    target.ivSelect = null;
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
