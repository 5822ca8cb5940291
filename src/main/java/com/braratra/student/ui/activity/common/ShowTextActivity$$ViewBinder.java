/*
 * Looks up the text view, the root layout and the scroll view of ShowTextActivity's layout and
 * stores each in the matching field. A missing id fails with the quoted field description. unbind
 * then clears all three fields again.
 */
package com.braratra.student.ui.activity.common;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.braratra.student.R;

public class ShowTextActivity$$ViewBinder<T extends ShowTextActivity> implements ButterKnife.ViewBinder<T>
{
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source)
  {
    View view;
    view = finder.findRequiredView(source, R.id.act_short_show_text_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.act_short_show_text_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.act_short_show_text_layout, "field 'layout'");
    target.layout = finder.castView(view, R.id.act_short_show_text_layout, "field 'layout'");
    view = finder.findRequiredView(source, R.id.act_short_show_text_scrollview, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.act_short_show_text_scrollview, "field 'scrollView'");
  }

  @Override public void unbind(T target)
  {
    // After unbind the fields are null, so any later use throws NullPointerException.
    target.tvContent = null;
    target.layout = null;
    target.scrollView = null;
  }
}
