/*
 * Shows the signed-in user's courses in a pull-to-refresh list and opens a course detail screen
 * for a tapped row. Setup hooks style the RecyclerView, read the user from AuthManager, attach a
 * MyCourseAdapter backed by courseList, and wire the listeners; initListener uses myCourseAdapter,
 * so initData must run before it. Resuming, pulling down, pressing reload and receiving a
 * broadcast all lead to requestList. It empties courseList and fetches the list with the user's
 * token, and one of three callbacks then refills the list and sets the LoadLayout status.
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
import com.braratra.student.ui.activity.main.adapter.MyCourseAdapter;
import com.braratra.student.ui.decoration.DecorationSpaceItem;
import com.braratra.student.utils.auth.AuthManager;
import com.braratra.student.view.LoadLayout;

import custom.base.entity.base.BaseResponse;
import custom.base.entity.base.UserBase;
import custom.base.entity.course.MyCourse;
import custom.base.entity.course.MyCourseItem;
import custom.base.utils.DensityUtil;
import custom.frame.ui.adapter.BaseRecyclerAdapter;
import custom.frame.ui.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class AuditionFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.fragment_audition_refreshlayout)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.fragment_audition__recyclerview)
    RecyclerView recyclerView;
    @Bind(R.id.loadlayout)
    LoadLayout loadLayout;

    /**
     * Created in initData over courseList and null before then, so the listeners and requestList
     * need initData to have run.
     */
    private MyCourseAdapter myCourseAdapter;

    /**
     * Read from AuthManager in initObject and again on each resume; its token authorises every
     * list request.
     */
    private UserBase userBase;
    /**
     * Shared with the adapter: requestList clears it and onResponseSuccess appends to it, and each
     * change is followed by notifyDataSetChanged.
     */
    List<MyCourseItem> courseList = new ArrayList<>();

    @Override
    public void onFragmentResume() {
        // Sends the base fragment's resume callback through onResume, so this path also re-reads
        // the user and reloads the list.
        onResume();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The user is re-read on every resume, so a token that changed while the screen was hidden
        // is used by the reload below.
        userBase = AuthManager.getInstance(getActivity()).getUserBase();
        onRefresh();
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_audition;
    }

    @Override
    public void initView(@NonNull View rootView, @NonNull Bundle savedInstanceState) {
        super.initView(rootView, savedInstanceState);

        refreshLayout.setColorSchemeResources(R.color.app_main_color);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new DecorationSpaceItem(LinearLayoutManager.VERTICAL, DensityUtil.dip2px(getActivity(), 12.0F)));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void initObject(@NonNull Bundle savedInstanceState) {
        userBase = AuthManager.getInstance(getActivity()).getUserBase();
    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The adapter is built over the fragment's own list, so later changes to courseList reach
        // it through notifyDataSetChanged alone.
        myCourseAdapter = new MyCourseAdapter(courseList);
        recyclerView.setAdapter(myCourseAdapter);
    }

    @Override
    public void initListener() {
        refreshLayout.setOnRefreshListener(this);

        myCourseAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<MyCourseItem>() {
            @Override
            public void onItemClick(View v, int position, MyCourseItem obj) {
                Intent intent = new Intent(getActivity(), CourseDetailActivity.class);
                // The row's course id is the only extra, stored under the key courseID.
                intent.putExtra("courseID",obj.getCOURSEMANGER_ID());
                startActivity(intent);
            }
        });
        // Reload from the load layout goes through onRefresh, the same path as a pull-down.
        loadLayout.setReloadListener(new LoadLayout.OnReloadListener() {
            @Override
            public void onReload() {
                onRefresh();
            }
        });
    }

    @Override
    public void onClick(View v, int id) {

    }

    @Override
    public void onRefresh() {
        requestList();
    }

    /**
     * 请求列表数据
     */
    public void requestList() {
        refreshLayout.setRefreshing(true);
        // The list is emptied before each request, so a refresh replaces rows instead of adding to
        // them. The adapter is told at once, so no row outlives its item while the request runs.
        courseList.clear();
        myCourseAdapter.notifyDataSetChanged();
        // userBase must be non-null here, since getTOKEN is called on it directly.
        Call call = appApi.getMyCourseList(userBase.getTOKEN(), "APP", System.currentTimeMillis());
        addRequestCall(call, new NetProxyListener<MyCourse>(getActivity()) {
            @Override
            protected boolean dealNullResponseData() {
                //需要自己处理data为null的情况
                return true;
            }

            @Override
            public void onResponseSuccess(Call call, BaseResponse<MyCourse> response) {
                refreshLayout.setRefreshing(false);

                MyCourse data = response.getData();

                // Because dealNullResponseData returns true, data can arrive null, and a null data
                // or a null course list leaves courseList as cleared. For example, an empty course
                // list adds nothing, the size stays 0, and the empty state is shown.
                List<MyCourseItem> list = data == null ? null : data.getCourseList();
                if (list != null && list.size() > 0) {
                    courseList.addAll(list);
                }
                // TYPE_SUCCESS_EMPTY is set when there are no rows and TYPE_SUCCESS otherwise. A
                // code error sets TYPE_ERROR, and a transport failure also sets TYPE_SUCCESS_EMPTY.
                if (courseList.size() == 0) {
                    loadLayout.setStatus(LoadLayout.TYPE_SUCCESS_EMPTY);
                } else {
                    loadLayout.setStatus(LoadLayout.TYPE_SUCCESS);
                }

                myCourseAdapter.notifyDataSetChanged();
            }

            @Override
            public void onResponseCodeError(Call call, BaseResponse<MyCourse> response) {
                super.onResponseCodeError(call, response);
                refreshLayout.setRefreshing(false);
                // courseList was emptied when the request began, so after a code error no rows
                // remain under the error state.
                loadLayout.setStatus(LoadLayout.TYPE_ERROR);
            }

            @Override
            public void onResponseError(Call call, Throwable t) {
                super.onResponseError(call, t);
                refreshLayout.setRefreshing(false);
                loadLayout.setStatus(LoadLayout.TYPE_SUCCESS_EMPTY);
            }
        });
    }

    /**
     * Reloads for any intent it receives, whatever the intent's action.
     */
    BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            requestList();
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
