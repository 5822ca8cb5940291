/*
 * Connects the ten @Bind fields of LoginActivity to views in its layout. bind looks up each id in
 * the source, casts the view and stores it in the target's field. unbind clears those same fields.
 * Each id here must match the id in the field's @Bind annotation in LoginActivity, since both name
 * the same view.
 */
package com.braratra.student.ui.activity.user;

import android.view.View;

import butterknife.ButterKnife;

import com.braratra.student.R;

/**
 * Generic over T so the same binder also serves subclasses of LoginActivity, because it only
 * touches fields declared there.
 */
public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One View variable is reused for every lookup. Each result is cast to the field's declared
    // type and stored before the next lookup overwrites it.
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted text names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.act_login_login_btn, "field 'tvLogin'");
    target.tvLogin = finder.castView(view, R.id.act_login_login_btn, "field 'tvLogin'");
    view = finder.findRequiredView(source, R.id.act_login_username, "field 'etUsername'");
    target.etUsername = finder.castView(view, R.id.act_login_username, "field 'etUsername'");
    view = finder.findRequiredView(source, R.id.act_login_password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.act_login_password, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.act_login_show_password, "field 'ivShowPassword'");
    target.ivShowPassword = finder.castView(view, R.id.act_login_show_password, "field 'ivShowPassword'");
    view = finder.findRequiredView(source, R.id.act_login_password_clear, "field 'ivPasswordClear'");
    target.ivPasswordClear = finder.castView(view, R.id.act_login_password_clear, "field 'ivPasswordClear'");
    view = finder.findRequiredView(source, R.id.act_login_login_clear, "field 'ivClear'");
    target.ivClear = finder.castView(view, R.id.act_login_login_clear, "field 'ivClear'");
    view = finder.findRequiredView(source, R.id.act_login_root_layout, "field 'rlRoot'");
    target.rlRoot = finder.castView(view, R.id.act_login_root_layout, "field 'rlRoot'");
    view = finder.findRequiredView(source, R.id.act_login_layout, "field 'llLogin'");
    target.llLogin = finder.castView(view, R.id.act_login_layout, "field 'llLogin'");
    view = finder.findRequiredView(source, R.id.act_login_register, "field 'tvRegister'");
    target.tvRegister = finder.castView(view, R.id.act_login_register, "field 'tvRegister'");
    view = finder.findRequiredView(source, R.id.act_login_forget_password, "field 'tvForgetPassword'");
    target.tvForgetPassword = finder.castView(view, R.id.act_login_forget_password, "field 'tvForgetPassword'");
  }

  @Override
  public void unbind(T target) {
    // Nulls exactly the fields bind set, so the target no longer holds any of those views after
    // unbind.
    target.tvLogin = null;
    target.etUsername = null;
    target.etPassword = null;
    target.ivShowPassword = null;
    target.ivPasswordClear = null;
    target.ivClear = null;
    target.rlRoot = null;
    target.llLogin = null;
    target.tvRegister = null;
    target.tvForgetPassword = null;
  }
}
