/*
 * Binds the tvName field of a CountryAdapter.OrderHolder to the view_country_item_name view found
 * in the row layout; if that view is missing, findRequiredView fails. unbind sets the field back
 * to null.
 */
package com.braratra.student.ui.dialog.area;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.braratra.student.R;

public class CountryAdapter$OrderHolder$$ViewBinder<T extends CountryAdapter.OrderHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_country_item_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.view_country_item_name, "field 'tvName'");
  }

  @Override
  public void unbind(T target) {
    target.tvName = null;
  }
}
