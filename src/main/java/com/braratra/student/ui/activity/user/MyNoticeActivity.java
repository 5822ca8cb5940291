/*
 * Lists the user's notices in a pull-to-refresh list, and opens MyNoticeDetailActivity when one is
 * tapped. initObject reads the user; initData attaches the adapter over noticeList and starts the
 * first load; initListener wires swipe, tap and reload to requestList. Each load sends the user's
 * token through appApi and addRequestCall. The callbacks then turn off the spinner, set the
 * LoadLayout status and redraw the adapter.
 */
package com.braratra.student.ui.activity.user;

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
import com.braratra.student.ui.activity.user.adapter.NoticeAdapter;
import com.braratra.student.ui.decoration.DecorationSpaceItem;
import com.braratra.student.ui.dialog.WaitDialog;
import com.braratra.student.utils.auth.AuthManager;
import com.braratra.student.view.LoadLayout;
import com.braratra.student.view.TitleNormal;

import custom.base.entity.Notice;
import custom.base.entity.base.BaseResponse;
import custom.base.entity.base.UserBase;
import custom.base.utils.DensityUtil;
import custom.frame.ui.activity.BaseSlideActivity;
import custom.frame.ui.adapter.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class MyNoticeActivity extends BaseSlideActivity implements SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.loadlayout)
    LoadLayout loadLayout;
    @Bind(R.id.title)
    TitleNormal titleNormal;
    @Bind(R.id.act_trolley_list_refreshlayout)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.act_trolley_list__recyclerview)
    RecyclerView recyclerView;
    private WaitDialog waitDialog;
    private NoticeAdapter noticeAdapter;
    /**
     * Given to NoticeAdapter in initData. After that it is only cleared and refilled inside
     * requestList's success callback.
     */
    List<Notice> noticeList = new ArrayList<>();
    private UserBase userBase;

    @Override
    public int getLayoutID() {
        return R.layout.act_my_notice;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on every resume, so a request sent after returning here uses the user
        // AuthManager holds now.
        userBase= AuthManager.getInstance(getActivity()).getUserBase();

    }

    @Override
    public void initView(@NonNull Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        waitDialog = new WaitDialog(this);
        refreshLayout.setColorSchemeResources(R.color.app_main_color);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new DecorationSpaceItem(DecorationSpaceItem.VERTICAL_LIST, DensityUtil.dip2px(getActivity(), 12)));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void initObject(@NonNull Bundle savedInstanceState) {
        super.initObject(savedInstanceState);
        // Has to come before initData, because the onRefresh there sends userBase's token at once.
        userBase = AuthManager.getInstance(getActivity()).getUserBase();

    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        noticeAdapter = new NoticeAdapter(noticeList);
        // The adapter exists only from here on, so initListener must run after initData.
        recyclerView.setAdapter(noticeAdapter);
        onRefresh();

    }

    @Override
    public void initListener() {
        refreshLayout.setOnRefreshListener(this);
        noticeAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<Notice>() {
            @Override
            public void onItemClick(View v, int position, Notice item) {
                Intent intent = new Intent(getActivity(), MyNoticeDetailActivity.class);
                // The detail screen receives the notice's MESSAGE_ID under the key noticeID.
                intent.putExtra("noticeID", item.getMESSAGE_ID());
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
    public void onRefresh() {
        requestList();

    }

    @Override
    public void onClick(View v, int clickID) {
    }

    public void requestList() {
        // The spinner and the loading status are both set before sending, and each of the three
        // callbacks below clears the spinner.
        refreshLayout.setRefreshing(true);
        loadLayout.setStatus(LoadLayout.TYPE_LOADING);
        // Passes the token, the fixed string APP and the current time in milliseconds. The call is
        // handed to addRequestCall, which delivers its outcome to the listener.
        Call<BaseResponse<List<Notice>>> call = appApi.getNoticeList(userBase.getTOKEN(), "APP", System.currentTimeMillis());
        addRequestCall(call, new NetProxyListener<List<Notice>>(getActivity()) {
            @Override
            public void onResponseSuccess(Call call, BaseResponse<List<Notice>> response) {
                refreshLayout.setRefreshing(false);
                List<Notice> list = response.getData();
                // Rows are replaced only when a success arrives, so a failed refresh keeps the
                // previous notices in noticeList.
                noticeList.clear();
                if (list != null && list.size() > 0) {
                    noticeList.addAll(list);
                }
                // Null or empty data ends in TYPE_SUCCESS_EMPTY, the same status set on a
                // transport error below.
                if (noticeList.size() == 0) {
                    loadLayout.setStatus(LoadLayout.TYPE_SUCCESS_EMPTY);
                } else {
                    loadLayout.setStatus(LoadLayout.TYPE_SUCCESS);
                }
                noticeAdapter.notifyDataSetChanged();
            }

            @Override
            public void onResponseCodeError(Call call, BaseResponse<List<Notice>> response) {
                // An error code ends in TYPE_ERROR, from which the reload listener set in
                // initListener calls onRefresh again.
                super.onResponseCodeError(call, response);
                refreshLayout.setRefreshing(false);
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





    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
