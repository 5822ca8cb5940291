/*
 * Loads and shows the signed-in user's orders for one status filter, with pull-to-refresh, reload
 * on error and a broadcast that triggers a reload. The first load, a swipe, a reload, setStatus
 * and the broadcast all go through requestList. requestList cancels the previous call, clears the
 * shared orderList and refills it from the response. requestList and initListener both use the
 * adapter created in initData. userBase is read from AuthManager in initObject and on each resume,
 * so the token sent is the current one.
 */
package com.braratra.student.ui.activity.order.fragment;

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
import com.braratra.student.ui.activity.order.OrderDetailActivity;
import com.braratra.student.ui.activity.order.adapter.OrderListAdapter;
import com.braratra.student.ui.decoration.DecorationSpaceItem;
import com.braratra.student.utils.auth.AuthManager;
import com.braratra.student.view.LoadLayout;

import custom.base.entity.base.BaseResponse;
import custom.base.entity.base.UserBase;
import custom.base.entity.order.Order;
import custom.base.utils.BroadcastUtil;
import custom.base.utils.DensityUtil;
import custom.frame.ui.adapter.BaseRecyclerAdapter;
import custom.frame.ui.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class OrderListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener  {

    @Bind(R.id.fragment_order_list_refreshlayout)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.fragment_order_list__recyclerview)
    RecyclerView recyclerView;
    @Bind(R.id.loadlayout)
    LoadLayout loadLayout;


    private OrderListAdapter orderListAdapter;

    /**
     * This same instance is handed to the adapter, so it is cleared and refilled in place.
     * Assigning a new list here would leave the adapter showing the old one.
     */
    List<Order> orderList = new ArrayList<>();

    //订单列表请求的状态筛选
    private String status = "";
    /**
     * The last list request, cancelled when a new one starts.
     */
    private Call<BaseResponse<List<Order>>> listCall = null;
    /**
     * Holds the login token. requestList dereferences it, so it must be set before the first
     * request.
     */
    private UserBase userBase;


    @Override
    public void onFragmentResume() {
        // Routes the base class's resume callback through onResume so that userBase is read again
        // from AuthManager.
        onResume();
    }

    @Override
    public void onResume() {
        super.onResume();
        userBase = AuthManager.getInstance(getActivity()).getUserBase();
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_order_list;
    }

    @Override
    public void initView(@NonNull View rootView, @NonNull Bundle savedInstanceState) {
        super.initView(rootView, savedInstanceState);
        refreshLayout.setColorSchemeResources(R.color.app_main_color);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Rows are spaced 12dp apart, converted to pixels for the current screen density.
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
        // Any broadcast of this action reaches updateReceiver, which reloads the list.
        BroadcastUtil.getInstance().registerReceiver(getActivity(),
                "com.braratra.student.UPDATE_COURSE_LIST",
                updateReceiver);

        orderListAdapter = new OrderListAdapter(orderList);
        recyclerView.setAdapter(orderListAdapter);
        // Starts the first load once the adapter is attached, so the loading state shows right
        // away.
        onRefresh();
    }

    @Override
    public void initListener() {
        refreshLayout.setOnRefreshListener(this);
        orderListAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<Order>() {
            @Override
            public void onItemClick(View view, int position, Order order) {
                // The detail screen opens only when this check returns true. The order id travels
                // as the orderID extra.
                if (AuthManager.getInstance(getActivity()).isAuthToLogin(getActivity())) {
                    //已登录状态进入订单信息界面
                    Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                    intent.putExtra("orderID",order.getORDERLIST_ID());
                    startActivity(intent);
                }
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

    /**
     * Changing the filter reloads at once. requestList clears the list first, so rows from the
     * previous status never stay on screen.
     */
    public void setStatus(String status) {
        this.status = status;
        onRefresh();
    }

    @Override
    public void onRefresh() {
        requestList();
    }

    public void requestList() {
        refreshLayout.setRefreshing(true);
        loadLayout.setStatus(LoadLayout.TYPE_LOADING);
        // A request still on its way is cancelled, so only the newest one fills the list. The
        // list is emptied before the call, and the adapter is told at once.
        if (listCall != null) {
            listCall.cancel();
        }
        orderList.clear();
        orderListAdapter.notifyDataSetChanged();
        listCall = appApi.getOrderList(status, userBase.getTOKEN(), "APP", System.currentTimeMillis());
        // The call is passed with its listener to the base fragment. The callbacks below refill
        // the same orderList that was cleared above.
        addRequestCall( listCall,
                new NetProxyListener<List<Order>>(getActivity()) {
                    @Override
                    public void onResponseSuccess(Call call, BaseResponse<List<Order>> response) {
                        refreshLayout.setRefreshing(false);
                        List<Order> list = response.getData();
                        // A null or empty data list adds nothing, so orderList stays empty and the
                        // empty state is shown.
                        if (list != null && list.size() > 0)
                            orderList.addAll(list);
                        if (orderList.size() == 0)
                            loadLayout.setStatus(LoadLayout.TYPE_SUCCESS_EMPTY);
                        else
                            loadLayout.setStatus(LoadLayout.TYPE_SUCCESS);
                        // The adapter is told only after the list and load state are set, so the
                        // rows and the state view change together.
                        orderListAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onResponseCodeError(Call call, BaseResponse<List<Order>> response) {
                        // A server error code shows the error state, whose reload listener calls
                        // onRefresh.
                        super.onResponseCodeError(call, response);
                        refreshLayout.setRefreshing(false);
                        loadLayout.setStatus(LoadLayout.TYPE_ERROR);
                    }

                    @Override
                    public void onResponseError(Call call, Throwable t) {
                        // A failed call, unlike a bad response code, is shown as the empty state
                        // rather than the error state.
                        super.onResponseError(call, t);
                        refreshLayout.setRefreshing(false);
                        loadLayout.setStatus(LoadLayout.TYPE_SUCCESS_EMPTY);
                    }
                });
    }

    /**
     * Reloads with the current status whenever the update broadcast arrives, cancelling any
     * request still in flight.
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
        // Unregisters the receiver when the view goes away, so broadcasts no longer reach a
        // fragment whose view fields are about to be cleared.
        if (updateReceiver != null)
            getActivity().unregisterReceiver(updateReceiver);
    }

}
