/*
 * Binds SettingActivity's four view fields to the views found by id in source, then clears them
 * again on unbind. For each field, bind looks up the id with findRequiredView and passes the
 * result to castView to get the field's type. The quoted string names the field each lookup is
 * for. unbind nulls the same four fields so the target stops holding the views.
 */
package com.braratra.student.ui.activity.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.braratra.student.R;
import com.braratra.student.view.TitleNormal;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'titleNormal'");
    target.titleNormal = finder.castView(view, R.id.title, "field 'titleNormal'");
    view = finder.findRequiredView(source, R.id.act_setting_exit_login, "field 'tvExitLogin'");
    target.tvExitLogin = finder.castView(view, R.id.act_setting_exit_login, "field 'tvExitLogin'");
    view = finder.findRequiredView(source, R.id.act_setting_change_password, "field 'llChangePassword'");
    target.llChangePassword = finder.castView(view, R.id.act_setting_change_password, "field 'llChangePassword'");
    view = finder.findRequiredView(source, R.id.act_setting_address_manage, "field 'llAddressManage'");
    target.llAddressManage = finder.castView(view, R.id.act_setting_address_manage, "field 'llAddressManage'");
  }

  /**
   * This must cover every field that bind sets, or a field left out would keep its view after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.titleNormal = null;
    target.tvExitLogin = null;
    target.llChangePassword = null;
    target.llAddressManage = null;
  }
}
