/*
 * Lists the courses for one subject in a pull-to-refresh list. The subject comes from the fragment
 * arguments, and the remaining filters come from CourseFragment's static fields. Each request
 * first shows the refreshing and loading states. On success, courseList is replaced in place and
 * either the list or the empty state is shown; on failure, refreshing ends and an error or empty
 * state is shown. A receiver registered in initData repeats the request whenever the course-list
 * update action is broadcast, and tapping a course opens CourseDetailActivity with its ID.
 */
package com.braratra.student.ui.activity.main.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.braratra.student.R;
import com.braratra.student.net.NetProxyListener;
import com.braratra.student.ui.activity.course.CourseDetailActivity;
import com.braratra.student.ui.activity.main.adapter.CourseAdapter;
import com.braratra.student.ui.decoration.DecorationSpaceItem;
import com.braratra.student.utils.auth.AuthManager;
import com.braratra.student.view.LoadLayout;

import custom.base.entity.base.BaseResponse;
import custom.base.entity.base.UserBase;
import custom.base.entity.course.Course;
import custom.base.utils.BroadcastUtil;
import custom.base.utils.DensityUtil;
import custom.frame.ui.adapter.BaseRecyclerAdapter;
import custom.frame.ui.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class CourseListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    private UserBase userBase;
    @Bind(R.id.fragment_course_list_refreshlayout)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.fragment_course_list__recyclerview)
    RecyclerView recyclerView;
    private CourseAdapter courseAdapter;

    List<Course> courseList = new ArrayList<Course>();
    /**
     * Used as-is when the arguments hold no "subject" entry.
     */
    public String subject = "all";

    /**
     * Reloads this page when the update action arrives. It is registered in initData and
     * unregistered in onDestroyView.
     */
    BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            requestList();
        }
    };
    @Bind(R.id.loadlayout)
    LoadLayout loadLayout;

    @Override
    public void onFragmentResume() {
        onResume();
    }

    @Override
    public void onResume() {
        super.onResume();
        userBase = AuthManager.getInstance(getActivity()).getUserBase();
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_course_list;
    }

    @Override
    public void initView(@NonNull View rootView, @NonNull Bundle savedInstanceState) {
        super.initView(rootView, savedInstanceState);

        // getArguments must be non-null here. Pages built by CourseFragment always carry a bundle
        // with this key.
        subject = getArguments().getString("subject", subject);

        refreshLayout.setColorSchemeResources(R.color.app_main_color);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Adds 12dp of spacing between rows, converted to pixels for this device.
        recyclerView.addItemDecoration(new DecorationSpaceItem(LinearLayoutManager.VERTICAL, DensityUtil.dip2px(getActivity(), 12f)));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void initObject(@NonNull Bundle savedInstanceState) {
        userBase = AuthManager.getInstance(getActivity()).getUserBase();
    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        BroadcastUtil.getInstance().registerReceiver(getActivity(), "com.braratra.student.UPDATE_COURSE_LIST", updateReceiver);

        courseAdapter = new CourseAdapter(courseList);
        recyclerView.setAdapter(courseAdapter);

        // Loads the data right away through the same path as pull-to-refresh.
        onRefresh();
    }

    @Override
    public void initListener() {
        // This method uses courseAdapter, so it depends on initData having already created it.
        refreshLayout.setOnRefreshListener(this);

        courseAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<Course>() {
            @Override
            public void onItemClick(View view, int position, Course course) {
                Intent intent = new Intent(getActivity(), CourseDetailActivity.class);
                intent.putExtra("courseID", course.getCOURSEMANGER_ID());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View view, int id) {

    }

    @Override
    public void onRefresh() {
        requestList();
    }

    public void requestList() {
        refreshLayout.setRefreshing(true);
        loadLayout.setStatus(LoadLayout.TYPE_LOADING);

        // Reads the static filters at call time, so each request uses whatever the drawer last
        // applied. "APP" and the current time in milliseconds are the final two arguments.
        Call call = appApi.getCourseList(subject,
                CourseFragment.grade,
                CourseFragment.clsTime,
                CourseFragment.subjectType,
                CourseFragment.money,
                CourseFragment.climate,
                CourseFragment.studyTime,
                "APP", System.currentTimeMillis());
        addRequestCall(call, new NetProxyListener<List<Course>>(getActivity()) {
            @Override
            public void onResponseSuccess(Call call, BaseResponse<List<Course>> response) {
                // The callback can arrive after the fragment is detached. In that case getActivity
                // returns null and the views are left untouched.
                if (getActivity() != null) {
                    refreshLayout.setRefreshing(false);

                    List<Course> list = response.getData();

                    // Clearing before adding means a null or empty response empties the list,
                    // which then shows the empty state.
                    courseList.clear();
                    if (list != null && list.size() > 0) {
                        courseList.addAll(list);
                    }

                    if (courseList.size() == 0) {
                        loadLayout.setStatus(LoadLayout.TYPE_SUCCESS_EMPTY);
                    } else {
                        loadLayout.setStatus(LoadLayout.TYPE_SUCCESS);
                    }

                    courseAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onResponseCodeError(Call call, BaseResponse<List<Course>> response) {
                if (getActivity() != null) {
                    refreshLayout.setRefreshing(false);
                    // A non-success response code shows the error state, and courseList keeps its
                    // previous items.
                    loadLayout.setStatus(LoadLayout.TYPE_ERROR);
                }
            }

            @Override
            public void onResponseError(Call call, Throwable t) {
                if (getActivity() != null) {
                    // A transport failure goes to the base listener first, then refreshing ends
                    // and the empty state is shown, while courseList keeps its previous items.
                    super.onResponseError(call, t);
                    refreshLayout.setRefreshing(false);
                    loadLayout.setStatus(LoadLayout.TYPE_SUCCESS_EMPTY);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Unregisters the update receiver through the activity when this page's view is destroyed.
        if (updateReceiver != null) {
            getActivity().unregisterReceiver(updateReceiver);
        }
    }
}
