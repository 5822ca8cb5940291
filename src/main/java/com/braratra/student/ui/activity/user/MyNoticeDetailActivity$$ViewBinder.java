/*
 * Connects the three text views of the notice detail screen to the activity's fields, and releases
 * them again. bind looks up each id in the source and casts the view to the field's type, failing
 * with the quoted field name if an id is missing; unbind nulls the same three fields.
 */
package com.braratra.student.ui.activity.user;

import android.view.View;

import butterknife.ButterKnife;

import com.braratra.student.R;

public class MyNoticeDetailActivity$$ViewBinder<T extends MyNoticeDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.act_my_notice_detail_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.act_my_notice_detail_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.act_my_notice_detail_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.act_my_notice_detail_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.act_my_notice_detail_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.act_my_notice_detail_content, "field 'tvContent'");
  }

  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.tvTime = null;
    target.tvContent = null;
  }
}
