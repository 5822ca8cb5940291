/*
 * Shows two-level course filters: each row is a group CourseFilter whose getList children appear
 * in a nested BusinessChildFilterAdapter grid. Binding a row makes sure at least one child is
 * selected. Clicking a child makes it the only selected child in its group, repaints the grid, and
 * passes the group and the child to the OnCourseFilterClick listener if one is set. Selection is
 * stored in the CourseFilter objects themselves, so it survives rebinding and is visible to
 * whoever holds the list.
 */
package com.braratra.student.ui.activity.main.adapter;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.braratra.student.R;

import custom.base.entity.course.CourseFilter;
import custom.frame.ui.adapter.BaseRecyclerAdapter;
import custom.frame.ui.adapter.BaseViewHolder;

import java.util.List;

/**
 * 课程筛选适配器
 */

public class CourseFilterAdapter extends BaseRecyclerAdapter<CourseFilter> {

    /**
     * Taken from the parent in onCreateViewHolder; showView needs it for the GridLayoutManager, so
     * a holder must come from onCreateViewHolder before it is shown.
     */
    private Context context;

    /**
     * 点击回调
     */
    public interface OnCourseFilterClick {
        void onBusinessFilterClick(CourseFilter parentFilter, CourseFilter childFilter);
    }

    /**
     * Null until setOnCourseFilterClick is called; clicks before that still change selection but
     * notify no listener.
     */
    private OnCourseFilterClick onCourseFilterClick = null;

    public CourseFilterAdapter(List<CourseFilter> list) {
        super(list);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_business_filter_list_item, parent, false);
        context = parent.getContext();
        return new MyHolder(itemView);
    }

    /**
     * 一级ViewHolder
     */
    public class MyHolder extends BaseViewHolder<CourseFilter> {

        @Bind(R.id.view_course_filter_list_item_type)
        TextView tvType;//名字

        @Bind(R.id.view_course_filter_list_item_recyclerview)
        RecyclerView recyclerView;

        public MyHolder(View itemView) {
            super(itemView);
        }

        /**
         * Binds one filter group: its name, plus a four-column grid of its child options. A null
         * or empty child list empties the grid, which a recycled view may still hold.
         */
        @Override
        public void showView(int position, final CourseFilter item) {

            tvType.setText(item.getTxt());

            final List<CourseFilter> list = item.getList();
            if (list != null && list.size() > 0) {

                // With children A, B and C and only B selected, the flag ends true and nothing
                // changes; if none is selected, the default below applies.
                boolean isSelectAnyone = false;
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).isSelect()) {
                        isSelectAnyone = true;
                    }
                }

                // 没有选中项时默认选中第一项
                if (!isSelectAnyone) {
                    list.get(0).setSelect(true);
                }

                // A new child adapter and layout manager are created on every bind, so the
                // listener below always captures this row's list and item, not those of a row the
                // view was recycled from.
                final BusinessChildFilterAdapter businessFilterAdapter = new BusinessChildFilterAdapter(list);
                recyclerView.setLayoutManager(new GridLayoutManager(context, 4, LinearLayoutManager.VERTICAL, false));
                DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
                recyclerView.setItemAnimator(itemAnimator);
                recyclerView.setAdapter(businessFilterAdapter);
                businessFilterAdapter.setOnItemClickListener(new OnItemClickListener<CourseFilter>() {
                    @Override
                    public void onItemClick(View v, int position, CourseFilter filter) {

                        // With A, B and C and B selected, a click on position 2 clears all three
                        // and then marks C, leaving exactly one selection; notifyDataSetChanged
                        // then repaints every chip.
                        for (int i = 0; i < list.size(); i++) {
                            list.get(i).setSelect(false);
                        }
                        list.get(position).setSelect(true);
                        businessFilterAdapter.notifyDataSetChanged();

                        if (onCourseFilterClick != null) {
                            onCourseFilterClick.onBusinessFilterClick(item, filter);
                        }

                    }
                });
            } else {
                recyclerView.setAdapter(null);
            }
        }
    }


    /**
     * 设置点击回调
     */
    public void setOnCourseFilterClick(OnCourseFilterClick onBusinessFilterClick) {
        this.onCourseFilterClick = onBusinessFilterClick;
    }
}
