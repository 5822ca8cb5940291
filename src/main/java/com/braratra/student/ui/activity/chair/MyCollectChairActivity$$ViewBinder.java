/*
 * Binds four required views of the collected-chair screen by id onto the activity's fields and
 * casts each to the field's type; unbind clears the same four fields.
 */
package com.braratra.student.ui.activity.chair;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.braratra.student.R;
import com.braratra.student.view.LoadLayout;
import com.braratra.student.view.TitleNormal;

public class MyCollectChairActivity$$ViewBinder<T extends com.braratra.student.ui.activity.chair.MyCollectChairActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is looked up in source, then cast; the quoted field description is what
    // ButterKnife puts in its error if a required id is missing from the layout or the cast fails.
    view = finder.findRequiredView(source, R.id.title, "field 'titleNormal'");
    target.titleNormal = finder.castView(view, R.id.title, "field 'titleNormal'");
    view = finder.findRequiredView(source, R.id.act_my_chair_refreshlayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.act_my_chair_refreshlayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.act_my_chair__recyclerview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.act_my_chair__recyclerview, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.loadlayout, "field 'loadLayout'");
    target.loadLayout = finder.castView(view, R.id.loadlayout, "field 'loadLayout'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every bound field lets the activity drop its view references after unbinding, so
    // only unbind should be called once the views are gone.
    target.titleNormal = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.loadLayout = null;
  }
}
