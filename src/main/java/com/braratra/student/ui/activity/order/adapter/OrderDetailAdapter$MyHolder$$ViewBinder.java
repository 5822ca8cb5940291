/*
 * Fills the eight TextView fields of an order-detail row holder from its item view and clears them
 * again. bind looks up each view id in the source, requiring it to be present, then casts it to
 * the field's type. unbind sets every field back to null. The description string passed with each
 * id names the target field, so a failed lookup or cast can report which field it was.
 */
package com.braratra.student.ui.activity.order.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.braratra.student.R;

public class OrderDetailAdapter$MyHolder$$ViewBinder<T extends OrderDetailAdapter.MyHolder>
        implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each field is filled by the same pair of calls: find, then cast. A view missing from the row
    // layout makes findRequiredView fail here, rather than leaving a null field for showView to
    // hit later.
    view = finder.findRequiredView(source, R.id.view_order_detail_item_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.view_order_detail_item_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.view_order_detail_item_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.view_order_detail_item_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.view_order_detail_item_start_date, "field 'tvStartDate'");
    target.tvStartDate = finder.castView(view, R.id.view_order_detail_item_start_date, "field 'tvStartDate'");
    view = finder.findRequiredView(source, R.id.view_order_detail_item_end_date, "field 'tvEndDate'");
    target.tvEndDate = finder.castView(view, R.id.view_order_detail_item_end_date, "field 'tvEndDate'");
    view = finder.findRequiredView(source, R.id.view_order_detail_item_start_time, "field 'tvStartTime'");
    target.tvStartTime = finder.castView(view, R.id.view_order_detail_item_start_time, "field 'tvStartTime'");
    view = finder.findRequiredView(source, R.id.view_order_detail_item_end_time, "field 'tvEndTime'");
    target.tvEndTime = finder.castView(view, R.id.view_order_detail_item_end_time, "field 'tvEndTime'");
    view = finder.findRequiredView(source, R.id.view_order_detail_item_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.view_order_detail_item_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.view_order_detail_item_order_detail_count, "field 'tvCourseCount'");
    target.tvCourseCount = finder.castView(view, R.id.view_order_detail_item_order_detail_count, "field 'tvCourseCount'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the references lets the row views be collected once the holder is no longer used.
    // The fields must not be read after this until bind runs again.
    target.tvTitle = null;
    target.tvPrice = null;
    target.tvStartDate = null;
    target.tvEndDate = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvName = null;
    target.tvCourseCount = null;
  }
}
