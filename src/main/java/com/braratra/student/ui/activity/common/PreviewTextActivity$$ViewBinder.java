/*
 * Looks up the text view, the root layout and the scroll view of PreviewTextActivity's layout and
 * stores each in the matching field. It fails with the quoted field description if an id is
 * missing. unbind clears all three fields again.
 */
package com.braratra.student.ui.activity.common;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.braratra.student.R;

public class PreviewTextActivity$$ViewBinder<T extends PreviewTextActivity> implements ButterKnife.ViewBinder<T>
{
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source)
  {
    View view;
    view = finder.findRequiredView(source, R.id.act_show_text_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.act_show_text_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.act_show_text_layout, "field 'layout'");
    target.layout = finder.castView(view, R.id.act_show_text_layout, "field 'layout'");
    view = finder.findRequiredView(source, R.id.act_show_text_scrollview, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.act_show_text_scrollview, "field 'scrollView'");
  }

  @Override public void unbind(T target)
  {
    // Clearing the fields drops the references to the views; using them after unbind throws
    // NullPointerException.
    target.tvContent = null;
    target.layout = null;
    target.scrollView = null;
  }
}
