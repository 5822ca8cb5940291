/*
 * Looks up the four views MyDownloadActivity needs (title bar, task list, load-state layout and
 * delete button), casts each one and stores it in the matching package-visible field. unbind
 * clears the same fields again.
 */
package com.braratra.student.ui.activity.common;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.braratra.student.R;
import com.braratra.student.view.LoadLayout;
import com.braratra.student.view.TitleNormal;

public class MyDownloadActivity$$ViewBinder<T extends MyDownloadActivity> implements ButterKnife.ViewBinder<T>
{
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source)
  {
    View view;
    // ButterKnife's findRequiredView fails with the quoted field description when the id is
    // missing from the layout, so a renamed id shows up on the first bind.
    view = finder.findRequiredView(source, R.id.title, "field 'titleNormal'");
    target.titleNormal = finder.castView(view, R.id.title, "field 'titleNormal'");
    view = finder.findRequiredView(source, R.id.act_my_download_recyclerview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.act_my_download_recyclerview, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.loadlayout, "field 'loadLayout'");
    target.loadLayout = finder.castView(view, R.id.loadlayout, "field 'loadLayout'");
    view = finder.findRequiredView(source, R.id.act_my_download_delete, "field 'tvDelete'");
    target.tvDelete = finder.castView(view, R.id.act_my_download_delete, "field 'tvDelete'");
  }

  @Override public void unbind(T target)
  {
    // Nulling the fields lets the views be released with the activity; touching any of them after
    // unbind throws NullPointerException.
    target.titleNormal = null;
    target.recyclerView = null;
    target.loadLayout = null;
    target.tvDelete = null;
  }
}
