/*
 * Connects HomeworkCommitActivity's view fields to its layout. bind looks up each view by id,
 * requiring it to exist, and casts it into the matching field. unbind clears the same five fields.
 */
package com.braratra.student.ui.activity.homework;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.braratra.student.R;
import com.braratra.student.view.TitleNormal;

public class HomeworkCommitActivity$$ViewBinder<T extends HomeworkCommitActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * The description strings name the target field, so a missing view is reported against that
   * field. All five views are required and none is optional.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'titleNormal'");
    target.titleNormal = finder.castView(view, R.id.title, "field 'titleNormal'");
    view = finder.findRequiredView(source, R.id.act_homework_detail_recyclerview, "field 'imgRecyclerView'");
    target.imgRecyclerView = finder.castView(view, R.id.act_homework_detail_recyclerview, "field 'imgRecyclerView'");
    view = finder.findRequiredView(source, R.id.act_homework_detail_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.act_homework_detail_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.act_homework_detail_hint, "field 'tvHint'");
    target.tvHint = finder.castView(view, R.id.act_homework_detail_hint, "field 'tvHint'");
    view = finder.findRequiredView(source, R.id.act_homework_detail_score, "field 'tvScore'");
    target.tvScore = finder.castView(view, R.id.act_homework_detail_score, "field 'tvScore'");
  }

  /**
   * Nulls every field that bind set, which drops the activity's references to its views.
   */
  @Override public void unbind(T target) {
    target.titleNormal = null;
    target.imgRecyclerView = null;
    target.tvTitle = null;
    target.tvHint = null;
    target.tvScore = null;
  }
}
