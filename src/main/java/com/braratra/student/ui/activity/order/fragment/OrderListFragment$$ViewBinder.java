/*
 * Binds the fragment's refresh layout, order RecyclerView and load-state layout to its fields by
 * id, each lookup failing if the view is missing, and releases all three in unbind.
 */
package com.braratra.student.ui.activity.order.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.braratra.student.R;
import com.braratra.student.view.LoadLayout;

public class OrderListFragment$$ViewBinder<T extends OrderListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_order_list_refreshlayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.fragment_order_list_refreshlayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.fragment_order_list__recyclerview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.fragment_order_list__recyclerview, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.loadlayout, "field 'loadLayout'");
    target.loadLayout = finder.castView(view, R.id.loadlayout, "field 'loadLayout'");
  }

  @Override
  public void unbind(T target) {
    // After this the fragment's view fields are null, so requestList, which dereferences them,
    // must not run once the view is unbound.
    target.refreshLayout = null;
    target.recyclerView = null;
    target.loadLayout = null;
  }
}
