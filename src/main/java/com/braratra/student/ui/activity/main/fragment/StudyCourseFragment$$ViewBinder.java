/*
 * Copies four views out of an inflated layout into the fragment's package-visible fields in bind,
 * and clears the same four fields in unbind. Each lookup takes two steps. findRequiredView fetches
 * the view by id, then castView converts it to the field's declared type. The quoted field
 * description is passed to both calls, so the finder can name the field when reporting a failure.
 */
package com.braratra.student.ui.activity.main.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ldf.calendar.view.MonthPager;
import com.braratra.student.R;

public class StudyCourseFragment$$ViewBinder<T extends StudyCourseFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        // One local is reused for every lookup. The four assignments are independent, so their
        // order does not matter.
        View view;
        view = finder.findRequiredView(source, R.id.fragment_study_course_recyclerview, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.fragment_study_course_recyclerview, "field 'recyclerView'");

        view = finder.findRequiredView(source, R.id.fragment_study_course_calendar_view, "field 'monthPager'");
        target.monthPager = finder.castView(view, R.id.fragment_study_course_calendar_view, "field 'monthPager'");

        view = finder.findRequiredView(source, R.id.fragment_study_course_month, "field 'tvMonth'");
        target.tvMonth = finder.castView(view, R.id.fragment_study_course_month, "field 'tvMonth'");

        view = finder.findRequiredView(source, R.id.fragment_study_course_year, "field 'tvYear'");
        target.tvYear = finder.castView(view, R.id.fragment_study_course_year, "field 'tvYear'");

    }


    @Override
    public void unbind(T target) {
        // After unbind, any fragment code that touches these fields sees null instead of views
        // from the old layout.
        target.recyclerView = null;
        target.monthPager = null;
        target.tvMonth = null;
        target.tvYear = null;
    }
}
