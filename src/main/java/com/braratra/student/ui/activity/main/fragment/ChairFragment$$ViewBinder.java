/*
 * Connects ChairFragment's ten view fields to the views in a layout. bind finds each required view
 * by resource id through the Finder and casts it to the field's type. The text passed with each
 * call names the target field, so a missing or wrongly typed view is reported against that field.
 * unbind sets the same fields back to null. bind must run before the fragment uses any of these
 * fields, and unbind drops the fragment's references once the views are torn down.
 */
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
import com.braratra.student.view.TitleNormal;

public class ChairFragment$$ViewBinder<T extends ChairFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local holds each found view only until it is cast into its field, so each lookup is a
    // find-then-cast pair on the same id.
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'titleNormal'");
    target.titleNormal = finder.castView(view, R.id.title, "field 'titleNormal'");
    view = finder.findRequiredView(source, R.id.fragment_chair_viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.fragment_chair_viewpager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.fragment_chair_viewpagertab, "field 'smartTabLayout'");
    target.smartTabLayout = finder.castView(view, R.id.fragment_chair_viewpagertab, "field 'smartTabLayout'");
    view = finder.findRequiredView(source, R.id.fragment_chair_filter, "field 'ivFilter'");
    target.ivFilter = finder.castView(view, R.id.fragment_chair_filter, "field 'ivFilter'");
    view = finder.findRequiredView(source, R.id.view_course_list_filter_recyclerview, "field 'rvRightFilter'");
    target.rvRightFilter = finder.castView(view, R.id.view_course_list_filter_recyclerview, "field 'rvRightFilter'");
    view = finder.findRequiredView(source, R.id.fragment_chair_drawerlayout, "field 'drawerLayout'");
    target.drawerLayout = finder.castView(view, R.id.fragment_chair_drawerlayout, "field 'drawerLayout'");
    view = finder.findRequiredView(source, R.id.view_course_list_filter_layout, "field 'llFilter'");
    target.llFilter = finder.castView(view, R.id.view_course_list_filter_layout, "field 'llFilter'");
    // The quoted field name must match the ChairFragment field exactly, spelling included, because
    // it names that field when the lookup fails.
    view = finder.findRequiredView(source, R.id.view_course_list_filter_close, "field 'ivFilterColose'");
    target.ivFilterColose = finder.castView(view, R.id.view_course_list_filter_close, "field 'ivFilterColose'");
    view = finder.findRequiredView(source, R.id.view_course_list_filter_reset, "field 'tvFilterReset'");
    target.tvFilterReset = finder.castView(view, R.id.view_course_list_filter_reset, "field 'tvFilterReset'");
    view = finder.findRequiredView(source, R.id.view_course_list_filter_enter, "field 'tvFilterEnter'");
    target.tvFilterEnter = finder.castView(view, R.id.view_course_list_filter_enter, "field 'tvFilterEnter'");
  }

  @Override
  public void unbind(T target) {
    // Clearing only drops the fragment's references and leaves the views alone; any field bound
    // above but missed here would keep its view reachable after teardown.
    target.titleNormal = null;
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
