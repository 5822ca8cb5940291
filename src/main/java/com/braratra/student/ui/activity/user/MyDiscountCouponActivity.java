/*
 * Lists the user's discount coupons in a pull-to-refresh list, and returns a tapped coupon as the
 * result to the screen that started this one. initObject reads the user; initData attaches the
 * adapter over couponList and starts the first load; initListener wires swipe, tap and reload to
 * requestList. Each load sends the user's token through appApi and addRequestCall. The callbacks
 * then stop the spinner, set the LoadLayout status and redraw the adapter.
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
import com.braratra.student.ui.activity.user.adapter.DiscountCouponAdapter;
import com.braratra.student.ui.decoration.DecorationSpaceItem;
import com.braratra.student.utils.auth.AuthManager;
import com.braratra.student.view.LoadLayout;
import com.braratra.student.view.TitleNormal;

import custom.base.entity.DiscountCoupon;
import custom.base.entity.base.BaseResponse;
import custom.base.entity.base.UserBase;
import custom.base.utils.DensityUtil;
import custom.frame.ui.activity.BaseSlideActivity;
import custom.frame.ui.adapter.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class MyDiscountCouponActivity extends BaseSlideActivity implements SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.loadlayout)
    LoadLayout loadLayout;
    @Bind(R.id.title)
    TitleNormal titleNormal;
    @Bind(R.id.act_discount_coupon_list_refreshlayout)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.act_discount_coupon_list__recyclerview)
    RecyclerView recyclerView;
    private DiscountCouponAdapter discountCouponAdapter;
    /**
     * Emptied at the start of each requestList and refilled on success. It is given to
     * DiscountCouponAdapter in initData and never reassigned.
     */
    List<DiscountCoupon> couponList = new ArrayList<>();
    private UserBase userBase;

    @Override
    public int getLayoutID() {
        return R.layout.act_my_discount_coupon;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on each resume, so the next request uses whatever user AuthManager holds at
        // that point.
        userBase= AuthManager.getInstance(getActivity()).getUserBase();

    }

    @Override
    public void initView(@NonNull Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        refreshLayout.setColorSchemeResources(R.color.app_main_color);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new DecorationSpaceItem(DecorationSpaceItem.VERTICAL_LIST, DensityUtil.dip2px(getActivity(), 12)));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void initObject(@NonNull Bundle savedInstanceState) {
        super.initObject(savedInstanceState);
        // Must come before initData, because its onRefresh calls requestList, which reads
        // userBase's token.
        userBase = AuthManager.getInstance(getActivity()).getUserBase();

    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Created here, before initListener sets the click listener on it; initListener would fail
        // if it ran first.
        discountCouponAdapter = new DiscountCouponAdapter(couponList);
        recyclerView.setAdapter(discountCouponAdapter);
        onRefresh();

    }

    @Override
    public void initListener() {
        refreshLayout.setOnRefreshListener(this);
        discountCouponAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<DiscountCoupon>() {
            @Override
            public void onItemClick(View v, int position, DiscountCoupon item) {
                // hand the chosen coupon back to the caller
                Intent intent = new Intent();
                // The coupon goes back under the key data with RESULT_OK. This compiles only if
                // DiscountCoupon is Serializable or Parcelable. finish then closes this screen, so
                // the caller's onActivityResult receives the coupon.
                intent.putExtra("data",item);
                setResult(RESULT_OK,intent);
                finish();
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
        refreshLayout.setRefreshing(true);
        loadLayout.setStatus(LoadLayout.TYPE_LOADING);
        // Here the list is emptied and the adapter redrawn before the call is sent. Rows therefore
        // disappear as soon as a refresh starts and stay gone if the request fails. On success the
        // new coupons are only appended.
        couponList.clear();
        discountCouponAdapter.notifyDataSetChanged();
        // Passes the token, the fixed string APP and the current time in milliseconds;
        // addRequestCall delivers the outcome to the listener below.
        Call<BaseResponse<List<DiscountCoupon>>> call = appApi.getDiscountCouponList(userBase.getTOKEN(), "APP", System.currentTimeMillis());
        addRequestCall(call, new NetProxyListener<List<DiscountCoupon>>(getActivity()) {
            @Override
            public void onResponseSuccess(Call call, BaseResponse<List<DiscountCoupon>> response) {
                refreshLayout.setRefreshing(false);
                List<DiscountCoupon> list = response.getData();
                if (list != null && list.size() > 0) {
                    couponList.addAll(list);
                }
                // Null or empty data ends in TYPE_SUCCESS_EMPTY, the same status set on a
                // transport error below.
                if (couponList.size() == 0) {
                    loadLayout.setStatus(LoadLayout.TYPE_SUCCESS_EMPTY);
                } else {
                    loadLayout.setStatus(LoadLayout.TYPE_SUCCESS);
                }
                discountCouponAdapter.notifyDataSetChanged();
            }

            @Override
            public void onResponseCodeError(Call call, BaseResponse<List<DiscountCoupon>> response) {
                // An error code shows TYPE_ERROR; the reload listener from initListener then
                // starts requestList again.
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


}
