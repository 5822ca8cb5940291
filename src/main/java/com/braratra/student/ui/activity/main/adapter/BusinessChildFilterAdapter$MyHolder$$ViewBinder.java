package com.braratra.student.ui.activity.main.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.braratra.student.R;

/**
 * Attaches the two views of a child filter item to MyHolder's fields by id.
 */
public class BusinessChildFilterAdapter$MyHolder$$ViewBinder<T extends BusinessChildFilterAdapter.MyHolder>
        implements ButterKnife.ViewBinder<T> {
    public BusinessChildFilterAdapter$MyHolder$$ViewBinder() {
    }

    /**
     * findRequiredView fails if the layout lacks the id, and castView fails if the view has
     * another type. The quoted string names the field in that error.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view = (View) finder.findRequiredView(source, R.id.vie_business_filter_child_item_text, "field 'filterText'");
        target.filterText = (TextView) finder.castView(view, R.id.vie_business_filter_child_item_text, "field 'filterText'");
        View view1 = (View) finder.findRequiredView(source, R.id.view_business_filter_child_item_layout, "field 'relativeLayout'");
        target.relativeLayout = (RelativeLayout) finder.castView(view1, R.id.view_business_filter_child_item_layout, "field 'relativeLayout'");
    }

    /**
     * Clears both fields so the holder stops referencing the views.
     */
    @Override
    public void unbind(T target) {
        target.filterText = null;
        target.relativeLayout = null;
    }
}
