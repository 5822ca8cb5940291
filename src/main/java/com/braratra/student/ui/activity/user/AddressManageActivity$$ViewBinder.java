/*
 * Binds the four view fields of AddressManageActivity to the views with matching ids in the given
 * source, and clears them again on unbind, so the activity's fields hold views only between the
 * two calls.
 */
package com.braratra.student.ui.activity.user;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.braratra.student.R;
import com.braratra.student.view.LoadLayout;
import com.braratra.student.view.TitleNormal;

/**
 * Built for any AddressManageActivity subtype T, so the same binder serves subclasses that inherit
 * these four fields.
 */
public class AddressManageActivity$$ViewBinder<T extends AddressManageActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field uses a required lookup followed by a cast to the field's type; the quoted field
   * name is only the description used if a view is missing or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'titleNormal'");
    target.titleNormal = finder.castView(view, R.id.title, "field 'titleNormal'");
    view = finder.findRequiredView(source, R.id.act_trolley_list_refreshlayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.act_trolley_list_refreshlayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.act_trolley_list__recyclerview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.act_trolley_list__recyclerview, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.loadlayout, "field 'loadLayout'");
    target.loadLayout = finder.castView(view, R.id.loadlayout, "field 'loadLayout'");
  }

  /**
   * Nulls every field set in bind, so no view reference outlives the layout.
   */
  @Override public void unbind(T target) {
    target.titleNormal = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.loadLayout = null;
  }
}
