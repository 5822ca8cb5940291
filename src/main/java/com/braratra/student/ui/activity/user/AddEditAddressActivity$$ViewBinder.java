/*
 * Binds the seven form views of the address screen into the activity's package-visible fields by
 * resource id, and clears the same fields on unbind. The ids must match the @Bind annotations on
 * those fields in the activity, and each field's declared type decides what the found view is cast
 * to. The fields cover the name, phone, area and address inputs, the save button, and the
 * default-address row with its icon.
 */
package com.braratra.student.ui.activity.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.braratra.student.R;
import com.braratra.student.view.BaseEditLayout;
import com.braratra.student.view.BaseSelectLayout;

public class AddEditAddressActivity$$ViewBinder<T extends com.braratra.student.ui.activity.user.AddEditAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.act_add_address_name, "field 'name'");
    target.name = finder.castView(view, R.id.act_add_address_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.act_add_address_phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.act_add_address_phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.act_add_address_area, "field 'area'");
    target.area = finder.castView(view, R.id.act_add_address_area, "field 'area'");
    view = finder.findRequiredView(source, R.id.act_add_address_address, "field 'address'");
    target.address = finder.castView(view, R.id.act_add_address_address, "field 'address'");
    view = finder.findRequiredView(source, R.id.act_add_address_save, "field 'tvSave'");
    target.tvSave = finder.castView(view, R.id.act_add_address_save, "field 'tvSave'");
    view = finder.findRequiredView(source, R.id.act_add_address_default, "field 'llDefault'");
    target.llDefault = finder.castView(view, R.id.act_add_address_default, "field 'llDefault'");
    view = finder.findRequiredView(source, R.id.act_add_address_default_icon, "field 'ivDefault'");
    target.ivDefault = finder.castView(view, R.id.act_add_address_default_icon, "field 'ivDefault'");
  }

  @Override
  public void unbind(T target) {
    target.name = null;
    target.phone = null;
    target.area = null;
    target.address = null;
    target.tvSave = null;
    target.llDefault = null;
    target.ivDefault = null;
  }
}
