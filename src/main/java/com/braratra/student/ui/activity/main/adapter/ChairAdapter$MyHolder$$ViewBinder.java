/*
 * Binds the five views of a chair list item (cover image, title, start time, end time and speaker
 * name) into ChairAdapter.MyHolder's fields on bind, and sets them back to null on unbind. Each
 * lookup uses findRequiredView, which reports the quoted field name when the id is missing, then
 * castView, which checks the view against the field's declared type.
 */
package com.braratra.student.ui.activity.main.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.braratra.student.R;

public class ChairAdapter$MyHolder$$ViewBinder<T extends ChairAdapter.MyHolder>
        implements ButterKnife.ViewBinder<T> {
    public ChairAdapter$MyHolder$$ViewBinder() {
    }

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view = finder.findRequiredView(source, R.id.view_chair_item_img, "field 'syncImageView'");
        target.syncImageView = finder.castView(view, R.id.view_chair_item_img, "field 'syncImageView'");
        view = finder.findRequiredView(source, R.id.view_chair_item_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.view_chair_item_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.view_chair_item_start_time, "field 'tvStartTime'");
        target.tvStartTime = finder.castView(view, R.id.view_chair_item_start_time, "field 'tvStartTime'");
        view = finder.findRequiredView(source, R.id.view_chair_item_end_time, "field 'tvEndTime'");
        target.tvEndTime = finder.castView(view, R.id.view_chair_item_end_time, "field 'tvEndTime'");
        view = finder.findRequiredView(source, R.id.view_chair_item_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.view_chair_item_name, "field 'tvName'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields drops the holder's references to the item views; showView must not
        // run after this, since every field it touches is now null.
        target.syncImageView = null;
        target.tvTitle = null;
        target.tvStartTime = null;
        target.tvEndTime = null;
        target.tvName = null;
    }
}
