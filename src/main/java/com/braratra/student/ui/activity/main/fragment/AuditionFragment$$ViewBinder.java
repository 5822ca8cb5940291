/*
 * Binds and releases AuditionFragment's three views. bind finds the refresh layout, the recycler
 * view and the load layout by id, each of which must exist, and casts them into the fragment's
 * fields; unbind sets those three fields back to null.
 */
package com.braratra.student.ui.activity.main.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.braratra.student.R;

public class AuditionFragment$$ViewBinder<T extends AuditionFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_audition_refreshlayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.fragment_audition_refreshlayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.fragment_audition__recyclerview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.fragment_audition__recyclerview, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.loadlayout, "field 'loadLayout'");
    target.loadLayout = finder.castView(view, R.id.loadlayout, "field 'loadLayout'");
  }

  @Override
  public void unbind(T target) {
    target.refreshLayout = null;
    target.recyclerView = null;
    target.loadLayout = null;
  }
}
