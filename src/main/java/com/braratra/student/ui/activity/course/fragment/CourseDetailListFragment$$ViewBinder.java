/*
 * Binds the course list fragment's recycler view and loading layout to their views by id, failing
 * when either view is absent from the source. Unbind nulls both fields so the fragment stops
 * holding those views.
 */
package com.braratra.student.ui.activity.course.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.braratra.student.R;
import com.braratra.student.view.LoadLayout;

public class CourseDetailListFragment$$ViewBinder<T extends CourseDetailListFragment> implements ButterKnife.ViewBinder<T>{

        @Override
        public void bind(ButterKnife.Finder finder, T target, Object source) {
                View view;
                // findRequiredView throws when the id is missing, and the quoted label names the
                // field in that error.
                view = finder.findRequiredView(source, R.id.fragment_course_detail_course_recyclerview, "field 'recyclerView'");
                target.recyclerView = finder.castView(view, R.id.fragment_course_detail_course_recyclerview, "field 'recyclerView'");
                view = finder.findRequiredView(source, R.id.loadlayout, "field 'loadLayout'");
                target.loadLayout = finder.castView(view, R.id.loadlayout, "field 'loadLayout'");
        }
        
        @Override
        public void unbind(T target) {
                target.recyclerView = null;
                target.loadLayout = null;
        }
}
