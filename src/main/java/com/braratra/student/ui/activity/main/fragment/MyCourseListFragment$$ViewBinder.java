/*
 * ButterKnife binder that wires MyCourseListFragment's three annotated fields to views from the
 * inflated layout, and clears them again on unbind.
 */
package com.braratra.student.ui.activity.main.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.braratra.student.R;
import com.braratra.student.view.LoadLayout;

public class MyCourseListFragment$$ViewBinder<T extends MyCourseListFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is found by id in source and then cast to the field's type; the quoted field name
   * only labels the error ButterKnife raises when a required view is missing.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_order_list_refreshlayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.fragment_order_list_refreshlayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.fragment_order_list__recyclerview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.fragment_order_list__recyclerview, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.loadlayout, "field 'loadLayout'");
    target.loadLayout = finder.castView(view, R.id.loadlayout, "field 'loadLayout'");
  }

  /**
   * Nulls every bound field so the fragment stops holding views after its layout is torn down.
   */
  @Override public void unbind(T target) {
    target.refreshLayout = null;
    target.recyclerView = null;
    target.loadLayout = null;
  }
}
