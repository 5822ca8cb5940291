/*
 * Wires the six address-row views into an AddressAdapter.MyHolder: bind looks up each id in source
 * through the ButterKnife finder and stores the view in the matching holder field, and unbind
 * clears those same fields. bind has to run before the holder's showView reads any of them.
 */
package com.braratra.student.ui.activity.user.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.braratra.student.R;

public class AddressAdapter$MyHolder$$ViewBinder<T extends AddressAdapter.MyHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the layout lacks this id,
    // and castView then casts to the field's declared type, so a layout change shows up here
    // rather than as a later null.
    view = finder.findRequiredView(source, R.id.view_address_item_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.view_address_item_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.view_address_item_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.view_address_item_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.view_address_item_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.view_address_item_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.view_address_item_default_icon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.view_address_item_default_icon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.view_address_item_edit, "field 'tvEdit'");
    target.tvEdit = finder.castView(view, R.id.view_address_item_edit, "field 'tvEdit'");
    view = finder.findRequiredView(source, R.id.view_address_item_delete, "field 'tvDelete'");
    target.tvDelete = finder.castView(view, R.id.view_address_item_delete, "field 'tvDelete'");
  }

  @Override public void unbind(T target) {
    // Nulling every field bound above lets the holder drop its references to the row's views.
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.ivIcon = null;
    target.tvEdit = null;
    target.tvDelete = null;
  }
}
