/*
 * Shows the signed-in user's collected chairs in a pull-to-refresh RecyclerView, with a LoadLayout
 * reporting loading, empty, error or content state. initData builds the adapter over the shared
 * chairList and triggers the first load. initListener must run after it, because it wires click
 * handlers onto that adapter. Pull-to-refresh, the LoadLayout reload callback and a successful
 * uncollect all end up in requestList. requestList refills chairList in place and notifies the
 * adapter. A long press asks for confirmation, then unReserve deletes the collection and reloads.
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

public class MyCollectChairActivity extends BaseSlideActivity implements SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.title)
    TitleNormal titleNormal;

    @Bind(R.id.act_my_chair_refreshlayout)
    SwipeRefreshLayout refreshLayout;

    @Bind(R.id.act_my_chair__recyclerview)
    RecyclerView recyclerView;

    @Bind(R.id.loadlayout)
    LoadLayout loadLayout;

    /**
     * The adapter is built over this exact list instance, so requestList clears and refills it
     * rather than replacing it; assigning a new list would leave the adapter showing stale data.
     */
    List<Chair> chairList = new ArrayList<>();
    private ChairAdapter chairAdapter;
    /**
     * Holds the login data whose token every request sends; it is reread in initObject and again
     * on each onResume, so a login change made on another screen is picked up on return.
     */
    private UserBase userBase;

    private WaitDialog waitDialog;

    @Override
    public int getLayoutID() {
        return R.layout.act_my_collect_chair;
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
        // Inserts a 12dp gap between rows, converted to pixels for the current screen density.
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
        // Must run before initListener, which sets listeners on chairAdapter and would otherwise
        // dereference null.
        chairAdapter = new ChairAdapter(chairList);
        recyclerView.setAdapter(chairAdapter);
        onRefresh();
    }

    @Override
    public void initListener() {
        refreshLayout.setOnRefreshListener(this);
        chairAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<Chair>() {
            @Override
            public void onItemClick(View v, int position, final Chair item) {
                // The detail screen opens only when isAuthToLogin returns true. It receives the
                // item id as "chairID" and the series id as "chairSeriesID".
                if (AuthManager.getInstance(getActivity()).isAuthToLogin(getActivity())) {
                    Intent intent = new Intent(getActivity(), ChairDetailActivity.class);
                    intent.putExtra("chairID", item.getCOURSEMANGERMX_ID());
                    intent.putExtra("chairSeriesID", item.getCOURSEMANGER_ID());
                    startActivity(intent);
                }
            }
        });
        chairAdapter.setOnItemLongClickListener(new BaseRecyclerAdapter.OnItemLongClickListener<Chair>() {
            @Override
            public void onItemLongClick(View v, int position, final Chair item) {
                // Long press opens a confirmation dialog; nothing is removed unless the user
                // confirms through onEnter.
                final SimpleHintDialog simpleHintDialog = new SimpleHintDialog(getActivity());
                simpleHintDialog.setContentString("是否取消收藏本讲座？");
                simpleHintDialog.setOnEnterClickListener(new OnEnterClickListener() {
                    @Override
                    public void onEnter() {
                        unReserve(item.getCOURSEMANGER_ID(), item.getCOURSEMANGERMX_ID());
                    }
                });
                simpleHintDialog.show();
            }
        });

        loadLayout.setReloadListener(new LoadLayout.OnReloadListener() {
            @Override
            public void onReload() {
                onRefresh();
            }
        });
    }

    /**
     * Also invoked directly from initData and from the LoadLayout reload callback, so all loads
     * share the same status handling.
     */
    @Override
    public void onRefresh() {
        requestList();
    }


    @Override
    public void onClick(View v, int clickID) {
    }

    public void requestList() {
        // The refresh spinner and the loading status are set for every load, including the first
        // one from initData, not only for pull gestures.
        refreshLayout.setRefreshing(true);
        loadLayout.setStatus(LoadLayout.TYPE_LOADING);
        addRequestCall(appApi.getMyCollectChairList("1", "", userBase.getTOKEN(), "APP", System.currentTimeMillis()), new NetProxyListener<List<Chair>>(getActivity()) {
            @Override
            public void onResponseSuccess(Call call, BaseResponse<List<Chair>> response) {
                // The wait dialog is dismissed in every outcome here because unReserve shows it
                // and, on success, leaves it open until this reload finishes.
                waitDialog.dismiss();
                refreshLayout.setRefreshing(false);
                List<Chair> list = response.getData();
                // The list is cleared before checking the response, so null or empty data leaves
                // chairList empty. For example, a null response body gives size 0 and the empty
                // status below.
                chairList.clear();
                if (list != null && list.size() > 0) {
                    chairList.addAll(list);
                }
                // The choice of status depends on the refilled list, not on the raw response, so
                // content is shown only when at least one chair arrived.
                if (chairList.size() == 0) {
                    loadLayout.setStatus(LoadLayout.TYPE_SUCCESS_EMPTY);
                } else {
                    loadLayout.setStatus(LoadLayout.TYPE_SUCCESS);
                }
                chairAdapter.notifyDataSetChanged();
            }

            @Override
            public void onResponseCodeError(Call call, BaseResponse<List<Chair>> response) {
                super.onResponseCodeError(call, response);
                refreshLayout.setRefreshing(false);
                // A server error code shows the error status, while a transport failure below
                // shows the empty status instead. In both cases the old rows are kept in
                // chairList.
                loadLayout.setStatus(LoadLayout.TYPE_ERROR);
                waitDialog.dismiss();
            }

            @Override
            public void onResponseError(Call call, Throwable t) {
                super.onResponseError(call, t);
                refreshLayout.setRefreshing(false);
                loadLayout.setStatus(LoadLayout.TYPE_SUCCESS_EMPTY);
                waitDialog.dismiss();
            }
        });
    }

    /**
     * Only chairSeriesID is passed to deleteCollect. The dialog shown here is closed by the
     * failure callbacks below or, on success, by requestList's callbacks.
     */
    private void unReserve(String chairSeriesID, String chairID) {
        waitDialog.show();
        addRequestCall(appApi.deleteCollect(chairSeriesID, userBase.getTOKEN(), "APP", System.currentTimeMillis()), new NetProxyListener<Object>(getActivity()) {
            @Override
            public void onResponseSuccess(Call call, BaseResponse<Object> response) {
                ToastUtil.releaseShow(getActivity(), "取消成功");
                // Success reloads the whole list from the server rather than removing the row
                // locally. This keeps the screen consistent with the server and lets requestList
                // close the wait dialog.
                requestList();
            }

            @Override
            public void onResponseCodeError(Call call, BaseResponse<Object> response) {
                super.onResponseCodeError(call, response);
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
