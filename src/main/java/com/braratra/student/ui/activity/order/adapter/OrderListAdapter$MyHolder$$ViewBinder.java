/*
 * Connects the five text views of an order-list row to OrderListAdapter.MyHolder. bind finds each
 * id in the row, failing if it is absent, and casts it into the matching field. unbind nulls all
 * five so the holder no longer keeps the views.
 */
package com.braratra.student.ui.activity.order.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.braratra.student.R;

public class OrderListAdapter$MyHolder$$ViewBinder<T extends OrderListAdapter.MyHolder>
        implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // tvPay is required even though showView may hide it. GONE only hides the view, which stays in
    // the layout, so the lookup still succeeds.
    view = finder.findRequiredView(source, R.id.view_order_item_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.view_order_item_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.view_order_item_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.view_order_item_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.view_order_item_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.view_order_item_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.view_order_item_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.view_order_item_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.view_order_item_pay, "field 'tvPay'");
    target.tvPay = finder.castView(view, R.id.view_order_item_pay, "field 'tvPay'");
  }

  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.tvStatus = null;
    target.tvDate = null;
    target.tvPrice = null;
    target.tvPay = null;
  }
}
