/*
 * Connects the cart screen's six views to the activity's fields. bind looks each view up by layout
 * id in the given source and casts it to the field's type, and unbind sets the same six fields
 * back to null. The fields are package-private on TrolleyActivity, so this class has to sit in
 * that package. Text such as "field 'tvPay'" only names the field in the error ButterKnife raises
 * when a required view is missing.
 */
package com.braratra.student.ui.activity.user;

import android.view.View;

import butterknife.ButterKnife;

import com.braratra.student.R;

public class TrolleyActivity$$ViewBinder<T extends com.braratra.student.ui.activity.user.TrolleyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.act_trolley_list_refreshlayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.act_trolley_list_refreshlayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.act_trolley_list__recyclerview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.act_trolley_list__recyclerview, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.loadlayout, "field 'loadLayout'");
    target.loadLayout = finder.castView(view, R.id.loadlayout, "field 'loadLayout'");
    view = finder.findRequiredView(source, R.id.act_trolley_select_all, "field 'ivSelectAll'");
    target.ivSelectAll = finder.castView(view, R.id.act_trolley_select_all, "field 'ivSelectAll'");
    view = finder.findRequiredView(source, R.id.act_trolley_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.act_trolley_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.act_trolley_pay, "field 'tvPay'");
    target.tvPay = finder.castView(view, R.id.act_trolley_pay, "field 'tvPay'");
  }

  @Override
  public void unbind(T target) {
    // After this runs, every bound view field on the activity is null.
    target.refreshLayout = null;
    target.recyclerView = null;
    target.loadLayout = null;
    target.ivSelectAll = null;
    target.tvPrice = null;
    target.tvPay = null;
  }
}
