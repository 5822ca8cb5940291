/*
 * Looks up the five views that WebViewActivity declares by their layout ids and assigns them to
 * its fields, then clears those fields again on unbind. Each lookup goes through ButterKnife's
 * Finder: findRequiredView fails when the id is missing from the source, and castView converts the
 * view to the field's type. The quoted field name is used in either failure message.
 */
package com.braratra.student.ui.activity.common;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.braratra.student.R;
import com.braratra.student.view.LoadLayout;

public class WebViewActivity$$ViewBinder<T extends WebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_bar, "field 'titleNormal'");
    target.titleNormal = finder.castView(view, R.id.top_bar, "field 'titleNormal'");
    view = finder.findRequiredView(source, R.id.act_web_view_webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.act_web_view_webView, "field 'webView'");
    view = finder.findRequiredView(source, R.id.act_web_pro, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.act_web_pro, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.loadlayout, "field 'loadLayout'");
    target.loadLayout = finder.castView(view, R.id.loadlayout, "field 'loadLayout'");
    view = finder.findRequiredView(source, R.id.top_bar_close, "field 'ivClose'");
    target.ivClose = finder.castView(view, R.id.top_bar_close, "field 'ivClose'");
  }

  /**
   * Nulls every bound field, so the activity must not touch these views after this call.
   */
  @Override public void unbind(T target) {
    target.titleNormal = null;
    target.webView = null;
    target.progressBar = null;
    target.loadLayout = null;
    target.ivClose = null;
  }
}
