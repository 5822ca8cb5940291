/*
 * Connects the four views of one select-image grid cell to the matching fields of a
 * SelectImgAdapter.FileHolder, and clears them again. bind looks up each view by resource id in
 * the source, casts it to the field's type and assigns it. unbind nulls the same four fields so
 * the holder stops referencing those views.
 */
package com.braratra.student.ui.activity.homework.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.braratra.student.R;
import com.braratra.student.view.AddImageGirdItem;

public class SelectImgAdapter$FileHolder$$ViewBinder<T extends SelectImgAdapter.FileHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the quoted field, when the id is absent from the inflated
    // layout, so the cell layout must contain all four ids.
    view = finder.findRequiredView(source, R.id.view_select_img_item_img, "field 'addImageGirdItem'");
    target.addImageGirdItem = finder.castView(view, R.id.view_select_img_item_img, "field 'addImageGirdItem'");
    view = finder.findRequiredView(source, R.id.view_select_img_girdlayout_item_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.view_select_img_girdlayout_item_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.view_select_img_girdlayout_item_answear, "field 'tvAnswear'");
    target.tvAnswear = finder.castView(view, R.id.view_select_img_girdlayout_item_answear, "field 'tvAnswear'");
    view = finder.findRequiredView(source, R.id.view_select_img_girdlayout_item_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.view_select_img_girdlayout_item_status, "field 'tvStatus'");
  }

  @Override public void unbind(T target) {
    target.addImageGirdItem = null;
    target.tvTitle = null;
    target.tvAnswear = null;
    target.tvStatus = null;
  }
}
