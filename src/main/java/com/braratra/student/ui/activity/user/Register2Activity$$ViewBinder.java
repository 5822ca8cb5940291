/*
 * Connects the five views of the second registration screen (the enter button, the nickname input,
 * the grade and address labels and the nickname clear icon) to Register2Activity's fields. bind
 * finds each id in the source and casts the view to the field's type, failing with the quoted
 * field name when a view is missing; unbind nulls all five fields.
 */
package com.braratra.student.ui.activity.user;

import android.view.View;

import butterknife.ButterKnife;

import com.braratra.student.R;

public class Register2Activity$$ViewBinder<T extends Register2Activity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.act_register2_enter, "field 'tvEnter'");
    target.tvEnter = finder.castView(view, R.id.act_register2_enter, "field 'tvEnter'");
    view = finder.findRequiredView(source, R.id.act_register2_nickname, "field 'etNickname'");
    target.etNickname = finder.castView(view, R.id.act_register2_nickname, "field 'etNickname'");
    view = finder.findRequiredView(source, R.id.act_register2_grade, "field 'tvGrade'");
    target.tvGrade = finder.castView(view, R.id.act_register2_grade, "field 'tvGrade'");
    view = finder.findRequiredView(source, R.id.act_register2_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.act_register2_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.act_register2_nickname_clear, "field 'ivClear'");
    target.ivClear = finder.castView(view, R.id.act_register2_nickname_clear, "field 'ivClear'");
  }

  @Override
  public void unbind(T target) {
    target.tvEnter = null;
    target.etNickname = null;
    target.tvGrade = null;
    target.tvAddress = null;
    target.ivClear = null;
  }
}
