/*
 * Binds the tab activity's five tab layouts and five tab labels to its fields by view id, and
 * clears them again on unbind. bind looks up each id in the source, casts the view to the field's
 * type and assigns it. unbind sets the same ten fields back to null, so the activity holds no
 * views once unbound. Both methods must cover the same fields, and the ids must match the @Bind
 * annotations in the activity.
 */
package com.braratra.student.ui.activity.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.braratra.student.R;

public class MainTabActivity$$ViewBinder<T extends MainTabActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: if an id is missing from the layout, the finder fails with the
    // quoted field description rather than leaving the field null. tvMessage takes the study tab's
    // label id.
    view = finder.findRequiredView(source, R.id.act_main_course, "field 'llCourse'");
    target.llCourse = finder.castView(view, R.id.act_main_course, "field 'llCourse'");
    view = finder.findRequiredView(source, R.id.act_main_study, "field 'llStudy'");
    target.llStudy = finder.castView(view, R.id.act_main_study, "field 'llStudy'");
    view = finder.findRequiredView(source, R.id.act_main_chair, "field 'llChair'");
    target.llChair = finder.castView(view, R.id.act_main_chair, "field 'llChair'");
    view = finder.findRequiredView(source, R.id.act_main_knowledge, "field 'llKnowledge'");
    target.llKnowledge = finder.castView(view, R.id.act_main_knowledge, "field 'llKnowledge'");
    view = finder.findRequiredView(source, R.id.act_main_my, "field 'llMy'");
    target.llMy = finder.castView(view, R.id.act_main_my, "field 'llMy'");
    view = finder.findRequiredView(source, R.id.act_main_home_text, "field 'tvHome'");
    target.tvHome = finder.castView(view, R.id.act_main_home_text, "field 'tvHome'");
    view = finder.findRequiredView(source, R.id.act_main_study_text, "field 'tvMessage'");
    target.tvMessage = finder.castView(view, R.id.act_main_study_text, "field 'tvMessage'");
    view = finder.findRequiredView(source, R.id.act_main_chair_text, "field 'tvChair'");
    target.tvChair = finder.castView(view, R.id.act_main_chair_text, "field 'tvChair'");
    view = finder.findRequiredView(source, R.id.act_main_knowledge_text, "field 'tvKnowledge'");
    target.tvKnowledge = finder.castView(view, R.id.act_main_knowledge_text, "field 'tvKnowledge'");
    view = finder.findRequiredView(source, R.id.act_main_my_text, "field 'tvMy'");
    target.tvMy = finder.castView(view, R.id.act_main_my_text, "field 'tvMy'");
  }

  @Override
  public void unbind(T target) {
    // Resets every field that bind assigned, so none of these views stays reachable through the
    // activity after unbinding.
    target.llCourse = null;
    target.llStudy = null;
    target.llChair = null;
    target.llKnowledge = null;
    target.llMy = null;
    target.tvHome = null;
    target.tvMessage = null;
    target.tvChair = null;
    target.tvKnowledge = null;
    target.tvMy = null;
  }
}
