/*
 * Binds OrderHolder's tvName to the view with id view_city_item_name, and clears that field again
 * on unbind.
 */
package com.braratra.student.ui.dialog.area;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.braratra.student.R;

public class ProvinceAdapter$OrderHolder$$ViewBinder<T extends ProvinceAdapter.OrderHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this field description when the row layout lacks the id.
    view = finder.findRequiredView(source, R.id.view_city_item_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.view_city_item_name, "field 'tvName'");
  }

  @Override
  public void unbind(T target) {
    target.tvName = null;
  }
}
