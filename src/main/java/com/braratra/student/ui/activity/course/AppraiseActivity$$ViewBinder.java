/*
 * Looks up the ten views that AppraiseActivity declares by their layout ids and assigns them to
 * its fields, then clears them again on unbind. Each pair of calls first requires the view to be
 * present in the source and then casts it to the field's declared type, TitleNormal,
 * PortraitRoundImageView, TextView or CBRatingBar. The quoted field name identifies the field in
 * the error raised when a view is missing or has another type. The activity's own code runs
 * against these fields only after bind has filled them.
 */
package com.braratra.student.ui.activity.course;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.braratra.student.R;
import com.braratra.student.view.TitleNormal;

import custom.widgets.cbRatingBar.CBRatingBar;
import custom.widgets.image.PortraitRoundImageView;

public class AppraiseActivity$$ViewBinder<T extends AppraiseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // titleNormal is bound to R.id.title, so the layout's view under that id must be a TitleNormal
    // or the cast fails.
    view = finder.findRequiredView(source, R.id.title, "field 'titleNormal'");
    target.titleNormal = finder.castView(view, R.id.title, "field 'titleNormal'");
    view = finder.findRequiredView(source, R.id.act_appraise_head, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.act_appraise_head, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.act_appraise_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.act_appraise_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.act_appraise_course, "field 'tvCourse'");
    target.tvCourse = finder.castView(view, R.id.act_appraise_course, "field 'tvCourse'");
    view = finder.findRequiredView(source, R.id.act_appraise_total, "field 'tvTotal'");
    target.tvTotal = finder.castView(view, R.id.act_appraise_total, "field 'tvTotal'");
    view = finder.findRequiredView(source, R.id.act_appraise_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.act_appraise_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.act_appraise_study_time, "field 'tvStudyTime'");
    target.tvStudyTime = finder.castView(view, R.id.act_appraise_study_time, "field 'tvStudyTime'");
    // The rating bar must be a CBRatingBar, because the activity registers a star-touch listener
    // on it that sets the score.
    view = finder.findRequiredView(source, R.id.act_appraise_ratingbar, "field 'ratingBar'");
    target.ratingBar = finder.castView(view, R.id.act_appraise_ratingbar, "field 'ratingBar'");
    view = finder.findRequiredView(source, R.id.act_appraise_score, "field 'tvScore'");
    target.tvScore = finder.castView(view, R.id.act_appraise_score, "field 'tvScore'");
    view = finder.findRequiredView(source, R.id.act_appraise_commit, "field 'tvCommit'");
    target.tvCommit = finder.castView(view, R.id.act_appraise_commit, "field 'tvCommit'");
  }

  /**
   * Clears all ten bound fields, after which the activity must not use them.
   */
  @Override public void unbind(T target) {
    target.titleNormal = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvCourse = null;
    target.tvTotal = null;
    target.tvDate = null;
    target.tvStudyTime = null;
    target.ratingBar = null;
    target.tvScore = null;
    target.tvCommit = null;
  }
}
