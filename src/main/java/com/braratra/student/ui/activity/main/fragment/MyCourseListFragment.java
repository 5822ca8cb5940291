/*
 * Shows the signed-in user's courses in a pull-to-refresh RecyclerView, with a LoadLayout status
 * overlay. initView sets up the list, and initData registers a broadcast receiver, builds the
 * adapter over courseList and starts the first load. initListener then wires swipe, item clicks
 * and reload. Swipe, reload, the broadcast, onFragmentResume and the first load all end in
 * requestList, which fetches with the cached user token and refills courseList in place. userBase
 * is read from AuthManager in initObject and on each resume, and requestList needs it set.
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
import custom.base.utils.BroadcastUtil;
import custom.base.utils.DensityUtil;
import custom.frame.ui.adapter.BaseRecyclerAdapter;
import custom.frame.ui.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class MyCourseListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.fragment_order_list__recyclerview)
    RecyclerView recyclerView;
    @Bind(R.id.fragment_order_list_refreshlayout)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.loadlayout)
    LoadLayout loadLayout;
    private MyCourseAdapter myCourseAdapter;
    private UserBase userBase;
    /**
     * Handed to MyCourseAdapter once in initData; requestList clears and refills this same object
     * rather than assigning a new list.
     */
    List<MyCourseItem> courseList = new ArrayList<>();


    @Override
    public void onFragmentResume() {
        // Skips the user reload and the network request while detached, since both read
        // getActivity(). When attached, it also forces a fresh fetch, which onResume alone does
        // not.
        if (getActivity() != null) {
            this.onResume();
            this.onRefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            // Picks up any login or logout since the last resume, so the next requestList sends
            // the current token.
            userBase = AuthManager.getInstance(getActivity()).getUserBase();
        }
    }


    @Override
    public int getLayoutID() {
        return R.layout.fragment_my_course_list;
    }

    @Override
    public void initView(@NonNull View rootView, @NonNull Bundle savedInstanceState) {
        super.initView(rootView, savedInstanceState);
        refreshLayout.setColorSchemeResources(R.color.app_main_color);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Rows are spaced by 12dp, converted to pixels for the current screen before being handed
        // to the decoration.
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
        // Any broadcast with this action reruns requestList through updateReceiver until
        // onDestroyView unregisters it.
        BroadcastUtil.getInstance().registerReceiver(getActivity(), "com.braratra.student.UPDATE_COURSE_LIST", updateReceiver);


        // The adapter has to exist before initListener runs, because that method attaches the item
        // click listener to it.
        myCourseAdapter = new MyCourseAdapter(courseList);
        recyclerView.setAdapter(myCourseAdapter);
        onRefresh();
    }

    @Override
    public void initListener() {
        refreshLayout.setOnRefreshListener(this);
        myCourseAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<MyCourseItem>() {
            @Override
            public void onItemClick(View itemView, int position, MyCourseItem item) {
                Intent intent = new Intent(getActivity(), CourseDetailActivity.class);
                // Opens the detail screen for the tapped course by its id, and passes showIntro as
                // false.
                intent.putExtra("courseID", item.getCOURSEMANGER_ID());
                intent.putExtra("showIntro", false);
                startActivity(intent);
            }
        });
        loadLayout.setReloadListener(new LoadLayout.OnReloadListener() {
            @Override
            public void onReload() {
                onRefresh();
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
        // The spinner turns on for every load, including broadcast and reload ones, and each of
        // the three callbacks below turns it off.
        refreshLayout.setRefreshing(true);
        // Sends the cached token, the client label "APP" and the current time in milliseconds.
        // userBase must be non-null here, or dereferencing it throws before any request is made.
        addRequestCall(appApi.getMyCourseList(userBase.getTOKEN(), "APP", System.currentTimeMillis()), new NetProxyListener<MyCourse>(getActivity()) {

            @Override
            protected boolean dealNullResponseData() {
                return true;
            }

            @Override
            public void onResponseSuccess(Call call, BaseResponse<MyCourse> response) {
                refreshLayout.setRefreshing(false);
                MyCourse data = response.getData();
                List<MyCourseItem> list = data.getCourseList();
                // Clearing first leaves no stale rows. For example, 3 old items plus a null or
                // empty list give size 0, which selects the empty status below.
                courseList.clear();
                if (list != null && list.size() > 0) {
                    courseList.addAll(list);
                }
                // TYPE_SUCCESS_EMPTY marks an empty result and is also used for a failed request
                // below. TYPE_SUCCESS means there are items, and TYPE_ERROR is used when the
                // response carries an error code.
                if (courseList.size() == 0) {
                    loadLayout.setStatus(LoadLayout.TYPE_SUCCESS_EMPTY);
                } else {
                    loadLayout.setStatus(LoadLayout.TYPE_SUCCESS);
                }
                // Redraws every row after the in-place refill, whether the list grew, shrank or
                // emptied.
                myCourseAdapter.notifyDataSetChanged();
            }

            @Override
            public void onResponseCodeError(Call call, BaseResponse<MyCourse> response) {
                super.onResponseCodeError(call, response);
                refreshLayout.setRefreshing(false);
                // A server error code shows the error state, and the reload callback set in
                // initListener retries through onRefresh.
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
     * Created with the fragment, so it already exists when initData registers it; each broadcast
     * simply reruns requestList.
     */
    BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            requestList();
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (updateReceiver != null) {
            // Paired with the registration in initData, so broadcasts stop reaching this fragment
            // once its view is gone.
            getActivity().unregisterReceiver(updateReceiver);
        }
    }
}
