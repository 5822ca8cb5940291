/*
 * Binds the course list layout's refresh layout, recycler view and load-status view into a
 * CourseListFragment by resource ID, failing if any one is missing. unbind clears those three
 * fields.
 */
package com.braratra.student.ui.activity.main.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.braratra.student.R;

public class CourseListFragment$$ViewBinder<T extends CourseListFragment>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_course_list_refreshlayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.fragment_course_list_refreshlayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.fragment_course_list__recyclerview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.fragment_course_list__recyclerview, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.loadlayout, "field 'loadLayout'");
    target.loadLayout = finder.castView(view, R.id.loadlayout, "field 'loadLayout'");
  }

  /**
   * Resets the three fields assigned in bind to null, field for field.
   */
  @Override public void unbind(T target) {
    target.refreshLayout = null;
    target.recyclerView = null;
    target.loadLayout = null;
  }
}
