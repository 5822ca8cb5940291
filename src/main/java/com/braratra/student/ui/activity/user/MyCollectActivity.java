/*
 * Shows the signed-in user's saved items in a pull-to-refresh list. Tapping an item opens a course
 * page, and its delete button removes it on the server. initObject reads the user; initData
 * attaches the adapter over collectList and starts the first load; initListener wires swipe, tap,
 * delete and reload. Each load and each delete sends the user's token to appApi through
 * addRequestCall. The listener callbacks then update the spinner, the LoadLayout status and the
 * adapter.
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
import com.braratra.student.ui.activity.course.CourseDetailActivity;
import com.braratra.student.ui.activity.user.adapter.CollectAdapter;
import com.braratra.student.ui.decoration.DecorationSpaceItem;
import com.braratra.student.ui.dialog.WaitDialog;
import com.braratra.student.utils.auth.AuthManager;
import com.braratra.student.view.LoadLayout;
import com.braratra.student.view.TitleNormal;

import custom.base.entity.Collect;
import custom.base.entity.base.BaseResponse;
import custom.base.entity.base.UserBase;
import custom.base.utils.DensityUtil;
import custom.frame.ui.activity.BaseSlideActivity;
import custom.frame.ui.adapter.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class MyCollectActivity extends BaseSlideActivity implements SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.loadlayout)
    LoadLayout loadLayout;
    @Bind(R.id.title)
    TitleNormal titleNormal;
    @Bind(R.id.act_trolley_list_refreshlayout)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.act_trolley_list__recyclerview)
    RecyclerView recyclerView;
    private WaitDialog waitDialog;
    private CollectAdapter collectAdapter;
    /**
     * This list is given to CollectAdapter in initData. After that, requestList only clears and
     * refills it and never reassigns it.
     */
    List<Collect> collectList = new ArrayList<>();
    /**
     * Supplies the token for every request. It is read in initObject and read again on each
     * resume.
     */
    private UserBase userBase;

    @Override
    public int getLayoutID() {
        return R.layout.act_my_collect;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reading the user again on each resume means a request made after coming back to this
        // screen uses whatever user AuthManager holds now, not the one from creation.
        userBase= AuthManager.getInstance(getActivity()).getUserBase();

    }

    @Override
    public void initView(@NonNull Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The wait dialog is shown only while a delete runs; loads use the refresh spinner
        // instead.
        waitDialog = new WaitDialog(this);
        refreshLayout.setColorSchemeResources(R.color.app_main_color);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // DensityUtil converts the 12 dp gap between rows into pixels for this screen's density.
        recyclerView.addItemDecoration(new DecorationSpaceItem(DecorationSpaceItem.VERTICAL_LIST, DensityUtil.dip2px(getActivity(), 12)));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void initObject(@NonNull Bundle savedInstanceState) {
        super.initObject(savedInstanceState);
        // Must run before initData, because the first onRefresh there sends userBase's token at
        // once.
        userBase = AuthManager.getInstance(getActivity()).getUserBase();

    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The adapter is created here, so initListener, which sets listeners on it, depends on
        // initData having run first.
        collectAdapter = new CollectAdapter(collectList);
        recyclerView.setAdapter(collectAdapter);
        // Starts the first load at once, by the same path a swipe or a reload tap takes.
        onRefresh();

    }

    @Override
    public void initListener() {
        refreshLayout.setOnRefreshListener(this);
        collectAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<Collect>() {
            @Override
            public void onItemClick(View v, int position, Collect item) {
                Intent intent = new Intent(getActivity(), CourseDetailActivity.class);
                // The course page receives the item's OTHER_ID under the key courseID.
                intent.putExtra("courseID", item.getOTHER_ID());
                startActivity(intent);
            }
        });
        collectAdapter.setOnDeleteClickListener(new CollectAdapter.OnDeleteClickListener() {
            @Override
            public void onDeleteClick(Collect item, int position) {
                // position is the row index at tap time. It is used later to remove that row once
                // the server confirms the delete.
                deleteItem(item, position);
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
        // Both the spinner and the loading status are set before the call, and each of the three
        // callbacks below turns the spinner off again.
        refreshLayout.setRefreshing(true);
        loadLayout.setStatus(LoadLayout.TYPE_LOADING);
        // Passes the token, the fixed string APP and the current time in milliseconds to
        // getCollectList. addRequestCall takes the call and reports its outcome to the listener.
        Call<BaseResponse<List<Collect>>> call = appApi.getCollectList(userBase.getTOKEN(), "APP", System.currentTimeMillis());
        addRequestCall(call, new NetProxyListener<List<Collect>>(getActivity()) {
            @Override
            public void onResponseSuccess(Call call, BaseResponse<List<Collect>> response) {
                refreshLayout.setRefreshing(false);
                List<Collect> list = response.getData();
                // Old rows are dropped only when a success arrives, so a failed refresh leaves the
                // previous items in collectList.
                collectList.clear();
                if (list != null && list.size() > 0) {
                    collectList.addAll(list);
                }
                // Null or empty data ends in TYPE_SUCCESS_EMPTY, the same status set on a
                // transport error below.
                if (collectList.size() == 0) {
                    loadLayout.setStatus(LoadLayout.TYPE_SUCCESS_EMPTY);
                } else {
                    loadLayout.setStatus(LoadLayout.TYPE_SUCCESS);
                }
                collectAdapter.notifyDataSetChanged();
            }

            @Override
            public void onResponseCodeError(Call call, BaseResponse<List<Collect>> response) {
                // A response with an error code shows TYPE_ERROR; from there the reload listener
                // set in initListener calls onRefresh again.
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

    /**
     * Asks the server to delete one saved item by its COLLECTION_ID, and removes row position with
     * an animation only on success. The wait dialog stays up for the whole call and is dismissed
     * in all four callbacks, including cancel, so no outcome leaves it open.
     */
    private void deleteItem(Collect item, int position) {
        waitDialog.show();
        Call<BaseResponse<Object>> call = appApi.deleteCollect(item.getCOLLECTION_ID(), userBase.getTOKEN(), "APP", System.currentTimeMillis());
        addRequestCall(call, new NetProxyListener<Object>(this) {
            @Override
            public void onResponseSuccess(Call call, BaseResponse<Object> response) {
                waitDialog.dismiss();
                // The empty check that follows reads collectList, the list given to the adapter in
                // initData. It relies on deleteItemByAnim having removed the item from that list,
                // so removing the last row switches to the empty status.
                collectAdapter.deleteItemByAnim(position);
                if (collectList.size() == 0) {
                    loadLayout.setStatus(LoadLayout.TYPE_SUCCESS_EMPTY);
                } else {
                    loadLayout.setStatus(LoadLayout.TYPE_SUCCESS);
                }
            }

            @Override
            public void onResponseCodeError(Call call, BaseResponse<Object> response) {
                // A delete that fails leaves the row and the status unchanged; only the dialog is
                // closed.
                super.onResponseCodeError(call, response);
                waitDialog.dismiss();
            }

            @Override
            public void onResponseError(Call call, Throwable t) {
                super.onResponseError(call, t);
                waitDialog.dismiss();
            }

            @Override
            public void onResponseCancel(Call call, Throwable t) {
                super.onResponseCancel(call, t);
                waitDialog.dismiss();
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
