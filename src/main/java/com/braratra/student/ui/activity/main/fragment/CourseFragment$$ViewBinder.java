/*
 * Wires the course screen's views into a CourseFragment. bind looks up each required view by its
 * resource ID in source, casts it to the field's type and assigns it. unbind clears the same nine
 * fields back to null. The quoted field descriptions appear only in the messages the finder
 * produces when a view is missing or has the wrong type, and bind must run after the fragment's
 * layout exists and before any code touches these fields.
 */
package com.braratra.student.ui.activity.main.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.braratra.student.R;

public class CourseFragment$$ViewBinder<T extends CourseFragment>
    implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two finder calls. findRequiredView fails instead of returning null when the
   * ID is absent from source, and castView converts the view to the target field's declared type.
   * A layout lacking any one of these IDs therefore stops binding at that field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_course_viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.fragment_course_viewpager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.fragment_course_viewpagertab, "field 'smartTabLayout'");
    target.smartTabLayout = finder.castView(view, R.id.fragment_course_viewpagertab, "field 'smartTabLayout'");
    view = finder.findRequiredView(source, R.id.fragment_course_filter, "field 'ivFilter'");
    target.ivFilter = finder.castView(view, R.id.fragment_course_filter, "field 'ivFilter'");
    view = finder.findRequiredView(source, R.id.view_course_list_filter_recyclerview, "field 'rvRightFilter'");
    target.rvRightFilter = finder.castView(view, R.id.view_course_list_filter_recyclerview, "field 'rvRightFilter'");
    view = finder.findRequiredView(source, R.id.fragment_course_drawerlayout, "field 'drawerLayout'");
    target.drawerLayout = finder.castView(view, R.id.fragment_course_drawerlayout, "field 'drawerLayout'");
    view = finder.findRequiredView(source, R.id.view_course_list_filter_layout, "field 'llFilter'");
    target.llFilter = finder.castView(view, R.id.view_course_list_filter_layout, "field 'llFilter'");
    view = finder.findRequiredView(source, R.id.view_course_list_filter_close, "field 'ivFilterColose'");
    target.ivFilterColose = finder.castView(view, R.id.view_course_list_filter_close, "field 'ivFilterColose'");
    view = finder.findRequiredView(source, R.id.view_course_list_filter_reset, "field 'tvFilterReset'");
    target.tvFilterReset = finder.castView(view, R.id.view_course_list_filter_reset, "field 'tvFilterReset'");
    view = finder.findRequiredView(source, R.id.view_course_list_filter_enter, "field 'tvFilterEnter'");
    target.tvFilterEnter = finder.castView(view, R.id.view_course_list_filter_enter, "field 'tvFilterEnter'");
  }

  /**
   * Nulls every field assigned in bind, in the same order, so the fragment holds no references to
   * views from a destroyed layout.
   */
  @Override public void unbind(T target) {
    target.viewPager = null;
    target.smartTabLayout = null;
    target.ivFilter = null;
    target.rvRightFilter = null;
    target.drawerLayout = null;
    target.llFilter = null;
    target.ivFilterColose = null;
    target.tvFilterReset = null;
    target.tvFilterEnter = null;
  }
}
