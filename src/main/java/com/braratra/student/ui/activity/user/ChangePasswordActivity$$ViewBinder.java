/*
 * Binds the nine views of the change-password layout into the matching fields of a
 * ChangePasswordActivity, and clears those fields again on unbind. Each field is looked up by its
 * layout id and cast to the field's declared type. bind has to run before the activity touches any
 * of these fields.
 */
package com.braratra.student.ui.activity.user;

import android.view.View;

import butterknife.ButterKnife;

import com.braratra.student.R;

public class ChangePasswordActivity$$ViewBinder<T extends ChangePasswordActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.act_change_password_enter, "field 'tvEnter'");
        target.tvEnter = finder.castView(view, R.id.act_change_password_enter, "field 'tvEnter'");
        view = finder.findRequiredView(source, R.id.act_change_password_phone, "field 'etPhone'");
        target.etPhone = finder.castView(view, R.id.act_change_password_phone, "field 'etPhone'");
        view = finder.findRequiredView(source, R.id.act_change_password_password, "field 'etPassword'");
        target.etPassword = finder.castView(view, R.id.act_change_password_password, "field 'etPassword'");
        view = finder.findRequiredView(source, R.id.act_change_password_verify_code, "field 'etVerifyCode'");
        target.etVerifyCode = finder.castView(view, R.id.act_change_password_verify_code, "field 'etVerifyCode'");
        view = finder.findRequiredView(source, R.id.act_change_password_get_code, "field 'tvVerifyCode'");
        target.tvVerifyCode = finder.castView(view, R.id.act_change_password_get_code, "field 'tvVerifyCode'");
        view = finder.findRequiredView(source, R.id.act_change_password_show_password, "field 'ivShowPassword'");
        target.ivShowPassword = finder.castView(view, R.id.act_change_password_show_password, "field 'ivShowPassword'");
        view = finder.findRequiredView(source, R.id.act_change_password_password_clear, "field 'ivPasswordClear'");
        target.ivPasswordClear = finder.castView(view, R.id.act_change_password_password_clear, "field 'ivPasswordClear'");
        view = finder.findRequiredView(source, R.id.act_change_password_phone_clear, "field 'ivClear'");
        target.ivClear = finder.castView(view, R.id.act_change_password_phone_clear, "field 'ivClear'");
        view = finder.findRequiredView(source, R.id.act_change_password_verify_code_clear, "field 'ivVerifyCodeClear'");
        target.ivVerifyCodeClear = finder.castView(view, R.id.act_change_password_verify_code_clear, "field 'ivVerifyCodeClear'");
    }

    @Override
    public void unbind(T target) {
        target.tvEnter = null;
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
