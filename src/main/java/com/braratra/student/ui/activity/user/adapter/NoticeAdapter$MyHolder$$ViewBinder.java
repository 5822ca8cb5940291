/*
 * Connects the four notice-row TextViews of a NoticeAdapter.MyHolder to their layout ids in bind
 * and sets all four back to null in unbind, so the holder's fields are filled before showView uses
 * them.
 */
package com.braratra.student.ui.activity.user.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.braratra.student.R;

public class NoticeAdapter$MyHolder$$ViewBinder<T extends NoticeAdapter.MyHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // These are required lookups: a layout without one of these ids makes bind fail with the
    // quoted field description instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.view_notice_item_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.view_notice_item_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.view_notice_item_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.view_notice_item_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.view_notice_item_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.view_notice_item_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.view_notice_item_read, "field 'tvRead'");
    target.tvRead = finder.castView(view, R.id.view_notice_item_read, "field 'tvRead'");
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvTime = null;
    target.tvContent = null;
    target.tvRead = null;
  }
}
