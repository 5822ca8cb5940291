/*
 * Connects the four view fields of MyCollectActivity to views in its layout, and clears them
 * again. bind looks up each view by id in source, casts it to the field's type and stores it on
 * target. unbind sets the same four fields back to null.
 */
package com.braratra.student.ui.activity.user;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.braratra.student.R;
import com.braratra.student.view.LoadLayout;
import com.braratra.student.view.TitleNormal;

public class MyCollectActivity$$ViewBinder<T extends MyCollectActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails and names the quoted field when the layout has no view with this
        // id. So the title, refresh layout, list and load layout ids must all exist in the layout
        // that source holds.
        view = finder.findRequiredView(source, R.id.title, "field 'titleNormal'");
        target.titleNormal = finder.castView(view, R.id.title, "field 'titleNormal'");
        view = finder.findRequiredView(source, R.id.act_trolley_list_refreshlayout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.act_trolley_list_refreshlayout, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.act_trolley_list__recyclerview, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.act_trolley_list__recyclerview, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.loadlayout, "field 'loadLayout'");
        target.loadLayout = finder.castView(view, R.id.loadlayout, "field 'loadLayout'");
    }

    @Override
    public void unbind(T target) {
        target.titleNormal = null;
        target.refreshLayout = null;
        target.recyclerView = null;
        target.loadLayout = null;
    }
}
