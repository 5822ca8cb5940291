package com.braratra.student.ui.activity.main.fragment;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.braratra.student.R;

/**
 * Binds each field to its view from the layout. The fields are package-private so this class can
 * assign them.
 */
public class CourseFragment$$ViewBinder<T extends CourseFragment>
    implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if an id is missing from the layout, and castView throws if the view
   * has the wrong type. So a layout change that drops or retypes a view fails here, not later in
   * the fragment.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.fragment_course_viewpager, "field 'viewPager'");
    target.viewPager = (ViewPager) finder.castView(view, R.id.fragment_course_viewpager, "field 'viewPager'");
    view = (View) finder.findRequiredView(source, R.id.fragment_course_viewpagertab, "field 'smartTabLayout'");
    target.smartTabLayout = (SmartTabLayout) finder.castView(view, R.id.fragment_course_viewpagertab, "field 'smartTabLayout'");
    view = (View) finder.findRequiredView(source, R.id.fragment_course_filter, "field 'ivFilter'");
    target.ivFilter = (ImageView) finder.castView(view, R.id.fragment_course_filter, "field 'ivFilter'");
    view = (View) finder.findRequiredView(source, R.id.view_course_list_filter_recyclerview, "field 'rvRightFilter'");
    target.rvRightFilter = (RecyclerView) finder.castView(view, R.id.view_course_list_filter_recyclerview, "field 'rvRightFilter'");
    view = (View) finder.findRequiredView(source, R.id.fragment_course_drawerlayout, "field 'drawerLayout'");
    target.drawerLayout = (DrawerLayout) finder.castView(view, R.id.fragment_course_drawerlayout, "field 'drawerLayout'");
    view = (View) finder.findRequiredView(source, R.id.view_course_list_filter_layout, "field 'llFilter'");
    target.llFilter = (LinearLayout) finder.castView(view, R.id.view_course_list_filter_layout, "field 'llFilter'");
    view = (View) finder.findRequiredView(source, R.id.view_course_list_filter_close, "field 'ivFilterColose'");
    target.ivFilterColose = (ImageView) finder.castView(view, R.id.view_course_list_filter_close, "field 'ivFilterColose'");
    view = (View) finder.findRequiredView(source, R.id.view_course_list_filter_reset, "field 'tvFilterReset'");
    target.tvFilterReset = (TextView) finder.castView(view, R.id.view_course_list_filter_reset, "field 'tvFilterReset'");
    view = (View) finder.findRequiredView(source, R.id.view_course_list_filter_enter, "field 'tvFilterEnter'");
    target.tvFilterEnter = (TextView) finder.castView(view, R.id.view_course_list_filter_enter, "field 'tvFilterEnter'");
  }

  /**
   * Clears every view reference so the fragment holds no views after its view is destroyed. Any
   * bound field added later must also be cleared here.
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
