/*
 * Connects the nine views of the first registration screen to the matching fields of
 * Register1Activity: the next-step button, the three inputs, the get-code label, the show-password
 * toggle and three clear icons. bind looks up each id in the source and casts the view to the
 * field's declared type; a missing id fails with the quoted field name. unbind sets every one of
 * those fields back to null, so the activity stops holding the views.
 */
package com.braratra.student.ui.activity.user;

import android.view.View;

import butterknife.ButterKnife;

import com.braratra.student.R;

public class Register1Activity$$ViewBinder<T extends Register1Activity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair first finds the view and then casts it; the quoted field name appears only in the
    // error raised when a lookup or cast fails.
    view = finder.findRequiredView(source, R.id.act_register1_next_step, "field 'tvNextStep'");
    target.tvNextStep = finder.castView(view, R.id.act_register1_next_step, "field 'tvNextStep'");
    view = finder.findRequiredView(source, R.id.act_register1_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.act_register1_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.act_register1_password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.act_register1_password, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.act_register1_verify_code, "field 'etVerifyCode'");
    target.etVerifyCode = finder.castView(view, R.id.act_register1_verify_code, "field 'etVerifyCode'");
    view = finder.findRequiredView(source, R.id.act_register1_get_code, "field 'tvVerifyCode'");
    target.tvVerifyCode = finder.castView(view, R.id.act_register1_get_code, "field 'tvVerifyCode'");
    view = finder.findRequiredView(source, R.id.act_register1_show_password, "field 'ivShowPassword'");
    target.ivShowPassword = finder.castView(view, R.id.act_register1_show_password, "field 'ivShowPassword'");
    view = finder.findRequiredView(source, R.id.act_register1_password_clear, "field 'ivPasswordClear'");
    target.ivPasswordClear = finder.castView(view, R.id.act_register1_password_clear, "field 'ivPasswordClear'");
    view = finder.findRequiredView(source, R.id.act_register1_phone_clear, "field 'ivClear'");
    target.ivClear = finder.castView(view, R.id.act_register1_phone_clear, "field 'ivClear'");
    view = finder.findRequiredView(source, R.id.act_register1_verify_code_clear, "field 'ivVerifyCodeClear'");
    target.ivVerifyCodeClear = finder.castView(view, R.id.act_register1_verify_code_clear, "field 'ivVerifyCodeClear'");
  }

  @Override
  public void unbind(T target) {
    // Nulls the fields in the same order as bind; after this, any access to them in the activity
    // sees null.
    target.tvNextStep = null;
    target.etPhone = null;
    target.etPassword = null;
    target.etVerifyCode = null;
    target.tvVerifyCode = null;
    target.ivShowPassword = null;
    target.ivPasswordClear = null;
    target.ivClear = null;
    target.ivVerifyCodeClear = null;
  }
}
