/*
 * Binds the six views the comment page needs into its package-visible fields, one resource id per
 * field, and clears those same fields again on unbind. The ids used here are the same ones named
 * in the activity's @Bind annotations, so a change to either side must be made to both.
 */
package com.braratra.student.ui.activity.user;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.braratra.student.R;
import com.braratra.student.view.LoadLayout;

public class AbilityCommentActivity$$ViewBinder<T extends com.braratra.student.ui.activity.user.AbilityCommentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_bar, "field 'llTitle'");
    target.llTitle = finder.castView(view, R.id.top_bar, "field 'llTitle'");
    view = finder.findRequiredView(source, R.id.act_ability_comment_webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.act_ability_comment_webView, "field 'webView'");
    view = finder.findRequiredView(source, R.id.act_web_pro, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.act_web_pro, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.loadlayout, "field 'loadLayout'");
    target.loadLayout = finder.castView(view, R.id.loadlayout, "field 'loadLayout'");
    view = finder.findRequiredView(source, R.id.top_bar_close, "field 'ivClose'");
    target.ivClose = finder.castView(view, R.id.top_bar_close, "field 'ivClose'");
    view = finder.findRequiredView(source, R.id.act_ability_comment_share, "field 'ivShare'");
    target.ivShare = finder.castView(view, R.id.act_ability_comment_share, "field 'ivShare'");
  }

  @Override
  public void unbind(T target) {
    target.llTitle = null;
    target.webView = null;
    target.progressBar = null;
    target.loadLayout = null;
    target.ivClose = null;
    target.ivShare = null;
  }
}
