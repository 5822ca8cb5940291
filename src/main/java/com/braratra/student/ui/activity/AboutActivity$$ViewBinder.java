/*
 * Fetches the required version label from the About layout on bind and stores it in the activity's
 * tvVersion field. Unbind sets that field back to null so the view is released.
 */
package com.braratra.student.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.braratra.student.R;

public class AboutActivity$$ViewBinder<T extends com.braratra.student.ui.activity.AboutActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.act_about_our_version, "field 'tvVersion'");
    target.tvVersion = finder.castView(view, R.id.act_about_our_version, "field 'tvVersion'");
  }

  @Override
  public void unbind(T target) {
    target.tvVersion = null;
  }
}
