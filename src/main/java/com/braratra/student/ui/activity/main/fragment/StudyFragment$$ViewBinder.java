/*
 * Binds the views of a StudyFragment layout to its annotated fields and clears them again. bind
 * looks up each required view by id in the source and casts it to the field's type. unbind sets
 * the same six fields back to null.
 */
package com.braratra.student.ui.activity.main.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.braratra.student.R;

public class StudyFragment$$ViewBinder<T extends com.braratra.student.ui.activity.main.fragment.StudyFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup pairs findRequiredView with castView. The quoted field text names the field in
    // the error raised when the id is absent or the view has the wrong type.
    view = finder.findRequiredView(source, R.id.title, "field 'titleNormal'");
    target.titleNormal = finder.castView(view, R.id.title, "field 'titleNormal'");
    view = finder.findRequiredView(source, R.id.fragment_study_viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.fragment_study_viewpager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.fragment_study_my_course, "field 'tvMyCourse'");
    target.tvMyCourse = finder.castView(view, R.id.fragment_study_my_course, "field 'tvMyCourse'");
    view = finder.findRequiredView(source, R.id.fragment_study_course, "field 'tvCourse'");
    target.tvCourse = finder.castView(view, R.id.fragment_study_course, "field 'tvCourse'");
    view = finder.findRequiredView(source, R.id.fragment_study_chair, "field 'tvChair'");
    target.tvChair = finder.castView(view, R.id.fragment_study_chair, "field 'tvChair'");
    view = finder.findRequiredView(source, R.id.fragment_study_arrow, "field 'arrow'");
    // The arrow field is typed View, so the found view is stored without a cast.
    target.arrow = view;
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the fragment's references to the view tree, so any use of them
    // after unbind finds null.
    target.titleNormal = null;
    target.viewPager = null;
    target.tvMyCourse = null;
    target.tvCourse = null;
    target.tvChair = null;
    target.arrow = null;
  }
}
