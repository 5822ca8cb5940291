/*
 * Shows one page of lectures for a single subject, which ChairFragment passes in as the "subject"
 * argument. It loads when initData runs, on pull-to-refresh, and whenever the UPDATE_CHAIR_LIST
 * broadcast arrives. Each request sends this page's subject, the filter statics held by
 * ChairFragment, and the current user's token. Results refill courseList in place while LoadLayout
 * moves from loading to content, empty or error. Tapping a lecture opens CourseDetailActivity once
 * the login check passes.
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
import com.braratra.student.ui.activity.main.adapter.ChairAdapter;
import com.braratra.student.ui.decoration.DecorationSpaceItem;
import com.braratra.student.utils.auth.AuthManager;
import com.braratra.student.view.LoadLayout;

import custom.base.entity.base.BaseResponse;
import custom.base.entity.base.UserBase;
import custom.base.entity.chair.Chair;
import custom.base.utils.BroadcastUtil;
import custom.base.utils.DensityUtil;
import custom.frame.ui.adapter.BaseRecyclerAdapter;
import custom.frame.ui.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 讲座列表
 */
public class ChairListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    @Bind(R.id.fragment_chair_list_refreshlayout)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.fragment_chair_list__recyclerview)
    RecyclerView recyclerView;
    @Bind(R.id.loadlayout)
    LoadLayout loadLayout;
    protected ChairAdapter chairAdapter;
    List<Chair> courseList = new ArrayList<>();
    /**
     * Replaced in initView by the "subject" argument; "all" remains only when that key is missing.
     */
    public String subject = "all";

    private UserBase userBase;
    /**
     * Reloads on each broadcast, so the request picks up whatever ChairFragment's statics hold at
     * that moment.
     */
    BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            requestList();
        }
    };

    @Override
    public void onFragmentResume() {
        onResume();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on every resume so later requests use the current user's token.
        userBase = AuthManager.getInstance(getActivity()).getUserBase();
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_chair_list;
    }

    @Override
    public void initView(@NonNull View view, @NonNull Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        // Needs the arguments bundle that ChairFragment supplies with each page; a fragment
        // created without arguments would fail here.
        subject = getArguments().getString("subject", subject);
        refreshLayout.setColorSchemeResources(R.color.app_main_color);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Adds 12dp of spacing between items in the vertical list.
        recyclerView.addItemDecoration(new DecorationSpaceItem(LinearLayoutManager.VERTICAL, DensityUtil.dip2px(getActivity(), 12)));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void initObject(@NonNull Bundle savedInstanceState) {
        userBase = AuthManager.getInstance(getActivity()).getUserBase();
    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Registered before the first load and released in onDestroyView.
        BroadcastUtil.getInstance().registerReceiver(getActivity(), "com.braratra.student.UPDATE_CHAIR_LIST", updateReceiver);
        chairAdapter = new ChairAdapter(courseList);
        recyclerView.setAdapter(chairAdapter);
        // The first load goes through onRefresh, the same path as a pull-to-refresh.
        onRefresh();
    }

    @Override
    public void initListener() {
        refreshLayout.setOnRefreshListener(this);
        chairAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<Chair>() {
            @Override
            public void onItemClick(View v, int position, Chair item) {
                // The detail screen receives the item's course id and a type of 2 only after the
                // login check passes.
                if (AuthManager.getInstance(getActivity()).isAuthToLogin(getActivity())) {
                    Intent intent = new Intent(getActivity(), CourseDetailActivity.class);
                    intent.putExtra("courseID", item.getCOURSEMANGER_ID());
                    intent.putExtra("type", 2);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onClick(View v, int clickID) {

    }

    @Override
    public void onRefresh() {
        requestList();
    }

    public void requestList() {
        // The spinner and loading state are shown before the call; every callback below turns the
        // spinner off. userBase must already be set, which initObject and onResume ensure.
        refreshLayout.setRefreshing(true);
        loadLayout.setStatus(LoadLayout.TYPE_LOADING);
        addRequestCall(appApi.getChairList("1", subject, ChairFragment.grade, ChairFragment.clsTime, ChairFragment.subjectType, ChairFragment.money, ChairFragment.climate, ChairFragment.studyTime, "", userBase.getTOKEN(), "APP"), new NetProxyListener<List<Chair>>(getActivity()) {
            @Override
            public void onResponseSuccess(Call call, BaseResponse<List<Chair>> response) {
                // Skips the view updates when the fragment no longer has an activity.
                if (getActivity() == null) return;
                refreshLayout.setRefreshing(false);
                List<Chair> list = response.getData();
                // Cleared before refilling, so a null or empty response leaves an empty list
                // rather than the old rows.
                courseList.clear();
                if (list != null && list.size() > 0) {
                    courseList.addAll(list);
                }
                // An empty result and a network failure both show TYPE_SUCCESS_EMPTY, while a
                // response code error shows TYPE_ERROR.
                if (courseList.size() == 0) {
                    loadLayout.setStatus(LoadLayout.TYPE_SUCCESS_EMPTY);
                } else {
                    loadLayout.setStatus(LoadLayout.TYPE_SUCCESS);
                }
                chairAdapter.notifyDataSetChanged();
            }

            @Override
            public void onResponseCodeError(Call call, BaseResponse<List<Chair>> response) {
                if (getActivity() == null) return;
                refreshLayout.setRefreshing(false);
                loadLayout.setStatus(LoadLayout.TYPE_ERROR);
            }

            @Override
            public void onResponseError(Call call, Throwable t) {
                if (getActivity() == null) return;
                // Lets the base listener handle the failure before the views are updated.
                super.onResponseError(call, t);
                refreshLayout.setRefreshing(false);
                loadLayout.setStatus(LoadLayout.TYPE_SUCCESS_EMPTY);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends the registration made in initData, so the receiver does not outlive the fragment's
        // views.
        if (updateReceiver != null) {
            getActivity().unregisterReceiver(updateReceiver);
        }
    }
}
