package com.braratra.student.ui.activity.course.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.braratra.student.R;

/**
 * Binds each of PlayCourseAdapter.MyHolder's eight view fields to the view with the matching id
 * under source, and clears them again on unbind.
 */
public class PlayCourseAdapter$MyHolder$$ViewBinder<T extends PlayCourseAdapter.MyHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps. findRequiredView fails with the quoted field description if the id
   * is absent from source. castView then converts the found View to the field's declared type
   * (TextView or LinearLayout). A layout without any one of these eight ids makes binding fail
   * rather than leaving a field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_play_course_item_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.view_play_course_item_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.view_play_course_item_test, "field 'llBeforeHomework'");
    target.llBeforeHomework = finder.castView(view, R.id.view_play_course_item_test, "field 'llBeforeHomework'");
    view = finder.findRequiredView(source, R.id.view_play_course_item_homework, "field 'llAfterHomework'");
    target.llAfterHomework = finder.castView(view, R.id.view_play_course_item_homework, "field 'llAfterHomework'");
    view = finder.findRequiredView(source, R.id.view_play_course_item_test_btn, "field 'tvBeforeHomeworkBtn'");
    target.tvBeforeHomeworkBtn = finder.castView(view, R.id.view_play_course_item_test_btn, "field 'tvBeforeHomeworkBtn'");
    view = finder.findRequiredView(source, R.id.view_play_course_item_select_homework, "field 'llSelectHomework'");
    target.llSelectHomework = finder.castView(view, R.id.view_play_course_item_select_homework, "field 'llSelectHomework'");
    view = finder.findRequiredView(source, R.id.view_play_course_item_subject_homework, "field 'llSubjectHomework'");
    target.llSubjectHomework = finder.castView(view, R.id.view_play_course_item_subject_homework, "field 'llSubjectHomework'");
    view = finder.findRequiredView(source, R.id.view_play_course_item_select_homework_btn, "field 'tvSelectHomework'");
    target.tvSelectHomework = finder.castView(view, R.id.view_play_course_item_select_homework_btn, "field 'tvSelectHomework'");
    view = finder.findRequiredView(source, R.id.view_play_course_item_subject_homework_btn, "field 'tvSubjectHomework'");
    target.tvSubjectHomework = finder.castView(view, R.id.view_play_course_item_subject_homework_btn, "field 'tvSubjectHomework'");
  }

  /**
   * Setting every bound field back to null stops the holder from keeping references to views from
   * the released layout after unbinding.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.llBeforeHomework = null;
    target.llAfterHomework = null;
    target.tvBeforeHomeworkBtn = null;
    target.llSelectHomework = null;
    target.llSubjectHomework = null;
    target.tvSelectHomework = null;
    target.tvSubjectHomework = null;
  }
}
