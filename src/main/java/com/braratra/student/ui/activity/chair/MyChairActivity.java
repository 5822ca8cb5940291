/*
 * Lists the signed-in user's reserved lectures and lets the user cancel one. initData attaches
 * ChairAdapter to chairList and triggers the first load. requestList fetches the list with the
 * user's token, refills chairList in place and sets the load layout to loading, content, empty or
 * error. Tapping a row opens ChairDetailActivity when the login check passes; a long press asks
 * for confirmation and calls unReserve, which reloads through requestList on success.
 */
package com.braratra.student.ui.activity.chair;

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
import com.braratra.student.ui.activity.main.adapter.ChairAdapter;
import com.braratra.student.ui.decoration.DecorationSpaceItem;
import com.braratra.student.ui.dialog.WaitDialog;
import com.braratra.student.utils.auth.AuthManager;
import com.braratra.student.view.LoadLayout;
import com.braratra.student.view.TitleNormal;

import custom.base.entity.base.BaseResponse;
import custom.base.entity.base.UserBase;
import custom.base.entity.chair.Chair;
import custom.base.utils.DensityUtil;
import custom.base.utils.ToastUtil;
import custom.frame.ui.activity.BaseSlideActivity;
import custom.frame.ui.adapter.BaseRecyclerAdapter;
import custom.frame.ui.dialog.SimpleHintDialog;
import custom.frame.ui.dialog.listener.OnEnterClickListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * *********************************************
 * desc     : 我的讲座
 * *********************************************
 */

public class MyChairActivity extends BaseSlideActivity implements SwipeRefreshLayout.OnRefreshListener {
    //====================================UI组件==========================================
    @Bind(R.id.title)
    TitleNormal titleNormal;
    @Bind(R.id.act_my_chair_refreshlayout)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.act_my_chair__recyclerview)
    RecyclerView recyclerView;
    @Bind(R.id.loadlayout)
    LoadLayout loadLayout;

    /**
     * Created in initData over chairList; initListener dereferences it, so it depends on initData
     * having created it first.
     */
    private ChairAdapter chairAdapter;
    //=================================数据成员=========================================
    List<Chair> chairList = new ArrayList<>();
    /**
     * Current user, read in initObject and read again on every onResume. Its token goes with both
     * requests below, so a changed login is picked up when the screen resumes.
     */
    private UserBase userBase;
    /**
     * Shown only by unReserve; each callback of requestList also dismisses it, so a cancel's
     * spinner stays up through the reload that follows.
     */
    private WaitDialog waitDialog;

    @Override
    public int getLayoutID() {
        return R.layout.act_my_chair;
    }

    @Override
    protected void onResume() {
        super.onResume();
        userBase = AuthManager.getInstance(getActivity()).getUserBase();
    }

    @Override
    public void initView(@NonNull Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        waitDialog = new WaitDialog(this);
        refreshLayout.setColorSchemeResources(R.color.app_main_color);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Rows are spaced 12 dp apart, converted to pixels for this screen's density by
        // DensityUtil.
        recyclerView.addItemDecoration(new DecorationSpaceItem(DecorationSpaceItem.VERTICAL_LIST, DensityUtil.dip2px(getActivity(), 12.0F)));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void initObject(@NonNull Bundle savedInstanceState) {
        super.initObject(savedInstanceState);
        userBase = AuthManager.getInstance(getActivity()).getUserBase();
    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // chairList is passed in and never reassigned; requestList updates its contents in place
        // and then calls notifyDataSetChanged.
        chairAdapter = new ChairAdapter(chairList);
        recyclerView.setAdapter(chairAdapter);
        // Starts the first load directly instead of waiting for a pull gesture.
        onRefresh();
    }

    @Override
    public void initListener() {
        refreshLayout.setOnRefreshListener(this);
        chairAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<Chair>() {
            @Override
            public void onItemClick(View v, int position, Chair item) {
                // The detail screen opens only when isAuthToLogin returns true; otherwise the tap
                // does nothing more here.
                if (AuthManager.getInstance(getActivity()).isAuthToLogin(getActivity())) {
                    Intent intent = new Intent(getActivity(), ChairDetailActivity.class);
                    // Extras: chairID carries the row's COURSEMANGERMX_ID and chairSeriesID
                    // carries its COURSEMANGER_ID.
                    intent.putExtra("chairID",item.getCOURSEMANGERMX_ID());
                    intent.putExtra("chairSeriesID",item.getCOURSEMANGER_ID());
                    startActivity(intent);
                }
            }
        });
        chairAdapter.setOnItemLongClickListener(new BaseRecyclerAdapter.OnItemLongClickListener<Chair>() {
            @Override
            public void onItemLongClick(View v, int position, final Chair item) {
                SimpleHintDialog simpleHintDialog=new SimpleHintDialog(getActivity());
                simpleHintDialog.setContentString("是否取消预约本讲座？");
                simpleHintDialog.setOnEnterClickListener(new OnEnterClickListener() {
                    @Override
                    public void onEnter() {
                        // Argument order matches unReserve(chairSeriesID, chairID), so
                        // COURSEMANGER_ID comes first.
                        unReserve(item.getCOURSEMANGER_ID(),item.getCOURSEMANGERMX_ID());
                    }
                });
                simpleHintDialog.show();
            }
        });
        // Retry from the load layout reruns the same refresh path as a pull.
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
    //**************************************************************网络请求*********************************************************************

    /**
     * 请求我的列表
     */
    public void requestList() {
        // The spinner and loading state are set before the call, and each of the three callbacks
        // below turns the spinner off.
        refreshLayout.setRefreshing(true);
        loadLayout.setStatus(LoadLayout.TYPE_LOADING);
        addRequestCall(appApi.getMyChairList("1","",userBase.getTOKEN(),"APP"), new NetProxyListener<List<Chair>>(getActivity()) {
            @Override
            public void onResponseSuccess(Call call, BaseResponse<List<Chair>> response) {
                waitDialog.dismiss();
                refreshLayout.setRefreshing(false);
                // Null or empty data leaves chairList empty after the clear. For example, 3 rows
                // give TYPE_SUCCESS with 3 items, while 0 rows or null give TYPE_SUCCESS_EMPTY.
                List<Chair> list = response.getData();
                chairList.clear();
                if (list != null && list.size() > 0) {
                    chairList.addAll(list);
                }
                if(chairList.size()==0){
                    loadLayout.setStatus(LoadLayout.TYPE_SUCCESS_EMPTY);
                }else{
                    loadLayout.setStatus(LoadLayout.TYPE_SUCCESS);
                }
                chairAdapter.notifyDataSetChanged();
            }

            @Override
            public void onResponseCodeError(Call call, BaseResponse<List<Chair>> response) {
                super.onResponseCodeError(call, response);
                refreshLayout.setRefreshing(false);
                // A response with an error code shows the error state, and the rows already in
                // chairList are kept.
                loadLayout.setStatus(LoadLayout.TYPE_ERROR);
                waitDialog.dismiss();
            }

            @Override
            public void onResponseError(Call call, Throwable t) {
                super.onResponseError(call, t);
                refreshLayout.setRefreshing(false);
                // A failed call with no response shows the empty state rather than TYPE_ERROR, and
                // leaves chairList as it was.
                loadLayout.setStatus(LoadLayout.TYPE_SUCCESS_EMPTY);
                waitDialog.dismiss();
            }
        });
    }

    private void unReserve(String chairSeriesID,String chairID ){
        waitDialog.show();
        // Sends the series id, the lecture id, the token, the fixed "APP" value and the current
        // time in milliseconds.
        addRequestCall(appApi.deleteChairReserve(chairSeriesID,chairID,userBase.getTOKEN(),"APP",System.currentTimeMillis()), new NetProxyListener<Object>(getActivity()) {
            @Override
            public void onResponseSuccess(Call call, BaseResponse<Object> response) {
                // On success the list is reloaded, and requestList's callbacks dismiss the wait
                // dialog shown above.
                ToastUtil.releaseShow(getActivity(), "取消成功");
                requestList();
            }

            @Override
            public void onResponseCodeError(Call call, BaseResponse<Object> response) {
                super.onResponseCodeError(call, response);
                // Either failure shows the same toast and closes the dialog, leaving the list
                // unchanged.
                ToastUtil.releaseShow(getActivity(), "取消失败");
                waitDialog.dismiss();
            }

            @Override
            public void onResponseError(Call call, Throwable t) {
                super.onResponseError(call, t);
                ToastUtil.releaseShow(getActivity(), "取消失败");
                waitDialog.dismiss();
            }
        });
    }
    //****************************************************************************************************************************************

    //====================================Activity结果回调======================================

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only forwards to the base class.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
