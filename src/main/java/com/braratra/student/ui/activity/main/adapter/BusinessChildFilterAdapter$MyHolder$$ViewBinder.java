/*
 * Connects a BusinessChildFilterAdapter.MyHolder to its item layout: bind looks up the text view
 * and the surrounding layout by id and stores them in the holder's fields, and unbind clears both,
 * so showView may only read them between the two calls.
 */
package com.braratra.student.ui.activity.main.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.braratra.student.R;

public class BusinessChildFilterAdapter$MyHolder$$ViewBinder<T extends BusinessChildFilterAdapter.MyHolder>
        implements ButterKnife.ViewBinder<T> {
    public BusinessChildFilterAdapter$MyHolder$$ViewBinder() {
    }

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted field name if the id is not in the source, so a
        // renamed layout id shows up as soon as the holder is bound.
        View view = finder.findRequiredView(source, R.id.vie_business_filter_child_item_text, "field 'filterText'");
        target.filterText = finder.castView(view, R.id.vie_business_filter_child_item_text, "field 'filterText'");
        view = finder.findRequiredView(source, R.id.view_business_filter_child_item_layout, "field 'relativeLayout'");
        target.relativeLayout = finder.castView(view, R.id.view_business_filter_child_item_layout, "field 'relativeLayout'");
    }

    @Override
    public void unbind(T target) {
        target.filterText = null;
        target.relativeLayout = null;
    }
}
