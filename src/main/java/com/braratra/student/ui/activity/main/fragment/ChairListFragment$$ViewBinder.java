/*
 * Connects ChairListFragment's refresh layout, list and load layout to the views with matching
 * resource ids. bind finds each required view through the Finder and casts it to the field's type,
 * naming the field for any failure. unbind nulls the same three fields so the fragment stops
 * holding the views.
 */
package com.braratra.student.ui.activity.main.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.braratra.student.R;
import com.braratra.student.view.LoadLayout;

public class ChairListFragment$$ViewBinder<T extends ChairListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_chair_list_refreshlayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.fragment_chair_list_refreshlayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.fragment_chair_list__recyclerview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.fragment_chair_list__recyclerview, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.loadlayout, "field 'loadLayout'");
    target.loadLayout = finder.castView(view, R.id.loadlayout, "field 'loadLayout'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the three fields bind sets.
    target.refreshLayout = null;
    target.recyclerView = null;
    target.loadLayout = null;
  }
}
