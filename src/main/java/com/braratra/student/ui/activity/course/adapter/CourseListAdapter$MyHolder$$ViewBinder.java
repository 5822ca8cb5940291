/*
 * Connects the eleven view fields of a CourseListAdapter.MyHolder to the views inside one course
 * list row, and releases them again. bind looks each id up in source through the ButterKnife
 * finder and casts the view to the field's type. unbind nulls the same eleven fields, so after it
 * the holder keeps no views. The two methods work on the same field set, so a field added to
 * MyHolder needs a line in each.
 */
package com.braratra.student.ui.activity.course.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.braratra.student.R;

public class CourseListAdapter$MyHolder$$ViewBinder<T extends CourseListAdapter.MyHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    // The same local is reused for every lookup. Each pair of calls first finds the view by id and
    // then casts it to the type of the field it is stored in.
    View view;
    // findRequiredView fails with an error naming the quoted field when the row has no view with
    // this id, so every id here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.view_course_detail_list_item_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.view_course_detail_list_item_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.view_course_detail_list_item_start_time, "field 'tvStartTime'");
    target.tvStartTime = finder.castView(view, R.id.view_course_detail_list_item_start_time, "field 'tvStartTime'");
    view = finder.findRequiredView(source, R.id.view_course_detail_list_item_icon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.view_course_detail_list_item_icon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.view_course_detail_list_item_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.view_course_detail_list_item_status, "field 'tvStatus'");
    // Layout ids and field names differ here: the test id fills the before-homework row and the
    // homework id fills the after-homework row.
    view = finder.findRequiredView(source, R.id.view_course_detail_list_item_test, "field 'llBeforeHomework'");
    target.llBeforeHomework = finder.castView(view, R.id.view_course_detail_list_item_test, "field 'llBeforeHomework'");
    view = finder.findRequiredView(source, R.id.view_course_detail_list_item_homework, "field 'llAfterHomework'");
    target.llAfterHomework = finder.castView(view, R.id.view_course_detail_list_item_homework, "field 'llAfterHomework'");
    view = finder.findRequiredView(source, R.id.view_course_detail_list_item_test_btn, "field 'tvBeforeHomeworkBtn'");
    target.tvBeforeHomeworkBtn = finder.castView(view, R.id.view_course_detail_list_item_test_btn, "field 'tvBeforeHomeworkBtn'");
    view = finder.findRequiredView(source, R.id.view_course_detail_list_item_select_homework, "field 'llSelectHomework'");
    target.llSelectHomework = finder.castView(view, R.id.view_course_detail_list_item_select_homework, "field 'llSelectHomework'");
    view = finder.findRequiredView(source, R.id.view_course_detail_list_item_subject_homework, "field 'llSubjectHomework'");
    target.llSubjectHomework = finder.castView(view, R.id.view_course_detail_list_item_subject_homework, "field 'llSubjectHomework'");
    view = finder.findRequiredView(source, R.id.view_course_detail_list_item_select_homework_btn, "field 'tvSelectHomework'");
    target.tvSelectHomework = finder.castView(view, R.id.view_course_detail_list_item_select_homework_btn, "field 'tvSelectHomework'");
    view = finder.findRequiredView(source, R.id.view_course_detail_list_item_subject_homework_btn, "field 'tvSubjectHomework'");
    target.tvSubjectHomework = finder.castView(view, R.id.view_course_detail_list_item_subject_homework_btn, "field 'tvSubjectHomework'");
  }

  @Override
  public void unbind(T target) {
    // Only the references are cleared and the views themselves are left as they are; showView must
    // not run afterwards, since every field it uses is then null.
    target.tvTitle = null;
    target.tvStartTime = null;
    target.ivIcon = null;
    target.tvStatus = null;
    target.llBeforeHomework = null;
    target.llAfterHomework = null;
    target.tvBeforeHomeworkBtn = null;
    target.llSelectHomework = null;
    target.llSubjectHomework = null;
    target.tvSelectHomework = null;
    target.tvSubjectHomework = null;
  }
}
