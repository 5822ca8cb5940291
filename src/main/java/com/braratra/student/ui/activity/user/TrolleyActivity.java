/*
 * Shows the logged-in user's shopping cart, lets the user select items, prices the selection on
 * the server and turns it into an order. initData builds the adapter over trolleyList and starts
 * the first load. Pull-to-refresh, the load layout's reload and a successful order all go through
 * onRefresh to requestList, which empties and refills that list. Each selection change (item
 * toggle, select-all, delete) ends in calculateSelectPrice, which sends the selected course ids
 * and shows the returned total. Every request carries the token from userBase, so userBase must be
 * set before any request runs.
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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.braratra.student.R;
import com.braratra.student.net.NetProxyListener;
import com.braratra.student.ui.activity.course.CourseDetailActivity;
import com.braratra.student.ui.activity.order.OrderDetailActivity;
import com.braratra.student.ui.activity.user.adapter.TrolleyAdapter;
import com.braratra.student.ui.decoration.DecorationSpaceItem;
import com.braratra.student.ui.dialog.WaitDialog;
import com.braratra.student.utils.auth.AuthManager;
import com.braratra.student.view.LoadLayout;

import custom.base.entity.base.BaseResponse;
import custom.base.entity.base.UserBase;
import custom.base.entity.order.CalculatePrice;
import custom.base.entity.order.Order;
import custom.base.entity.order.Trolley;
import custom.base.utils.DensityUtil;
import custom.base.utils.FormatUtils;
import custom.base.utils.ToastUtil;
import custom.frame.ui.activity.BaseSlideActivity;
import custom.frame.ui.adapter.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 我的购物车界面
 */

public class TrolleyActivity extends BaseSlideActivity implements SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.act_trolley_list_refreshlayout)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.act_trolley_list__recyclerview)
    RecyclerView recyclerView;
    @Bind(R.id.loadlayout)
    LoadLayout loadLayout;
    @Bind(R.id.act_trolley_select_all)
    ImageView ivSelectAll;
    @Bind(R.id.act_trolley_price)
    TextView tvPrice;
    @Bind(R.id.act_trolley_pay)
    TextView tvPay;

    /**
     * Read from AuthManager both in initObject and on each onResume, so requests made after
     * returning to the screen use whichever user is logged in at that time.
     */
    private UserBase userBase;
    private TrolleyAdapter trolleyAdapter;
    /**
     * The adapter is built over this list, and requestList and the select handlers change it in
     * place and then call notifyDataSetChanged.
     */
    List<Trolley> trolleyList = new ArrayList<>();
    private WaitDialog waitDialog;

    @Override
    public int getLayoutID() {
        return R.layout.act_trolley;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 获取当前登录用户
        userBase = AuthManager.getInstance(getActivity()).getUserBase();
    }

    @Override
    public void initView(@NonNull Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        waitDialog = new WaitDialog(this);
        refreshLayout.setColorSchemeResources(R.color.app_main_color);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false));
        // Puts a 12 dp gap between rows, converted to pixels for this screen's density.
        recyclerView.addItemDecoration(new DecorationSpaceItem
                (DecorationSpaceItem.VERTICAL_LIST, DensityUtil.dip2px(getActivity(), 12.0F)));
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
        // The adapter must exist before initListener runs, because that method registers its click
        // listeners on it.
        trolleyAdapter = new TrolleyAdapter(trolleyList);
        recyclerView.setAdapter(trolleyAdapter);

        // The first load happens here, not in onResume. In this code the cart is otherwise
        // reloaded only on pull-to-refresh, on reload and after an order is created.
        onRefresh();

    }

    @Override
    public void initListener() {
        refreshLayout.setOnRefreshListener(this);
        // onClick below tells these two views apart by their view ids.
        tvPay.setOnClickListener(this);
        ivSelectAll.setOnClickListener(this);

        trolleyAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<Trolley>() {
            @Override
            public void onItemClick(View v, int position, Trolley item) {
                Intent intent = new Intent(getActivity(), CourseDetailActivity.class);
                // The detail screen receives the course manager id under the key courseID.
                intent.putExtra("courseID", item.getCOURSEMANGER_ID());
                startActivity(intent);
            }
        });

        trolleyAdapter.setOnTrolleyDeleteClickListener(new TrolleyAdapter.OnTrolleyDeleteClickListener() {
            @Override
            public void onTrolleyDeleteClick(final Trolley item, final int position) {
                // The price request started next runs before the delete completes, so it still
                // counts the item if it was selected. deleteItem asks for the price again once the
                // server confirms the removal.
                deleteItem(item, position);
                calculateSelectPrice();
            }
        });

        trolleyAdapter.setOnSelectClickListener(new TrolleyAdapter.OnSelectClickListener() {
            @Override
            public void OnSelectClick(Trolley item, int position) {
                // The model flag is flipped first, and the select-all icon and the price below are
                // then derived from the updated flags.
                item.setSelect(!item.isSelect());
                trolleyAdapter.notifyDataSetChanged();

                // 判断是否全选
                if(isSelectAll()) {
                    ivSelectAll.setImageResource(R.drawable.ic_orange_select);
                } else {
                    ivSelectAll.setImageResource(R.drawable.ic_unselect);
                }
                calculateSelectPrice();
            }
        });

        loadLayout.setReloadListener(new LoadLayout.OnReloadListener() {
            @Override
            public void onReload() {
                // The load layout's retry action reuses the same path as pull-to-refresh.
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
        // Select-all is a toggle based on the items' flags, not on the icon. When every item is
        // selected it clears them all, otherwise it selects them all. With an empty cart
        // isSelectAll is true, so a tap takes the clearing branch and shows the unselected icon.
        if (clickID == ivSelectAll.getId()) {
            // 全选
            if (isSelectAll()) {
                // 已全选 需要取消全选
                for (int i=0; i<trolleyList.size(); i++) {
                    trolleyList.get(i).setSelect(false);
                }
                ivSelectAll.setImageResource(R.drawable.ic_unselect);
                trolleyAdapter.notifyDataSetChanged();
            } else {
                // 未全选 需要全选
                for (int i=0; i<trolleyList.size(); i++) {
                    trolleyList.get(i).setSelect(true);
                }
                ivSelectAll.setImageResource(R.drawable.ic_orange_select);
                trolleyAdapter.notifyDataSetChanged();
            }
            calculateSelectPrice();
        } else if (clickID == tvPay.getId()) {
            // 去购买
            // 首先进行判断 是否选中至少一个商品
            int selectNum = 0;
            // selectNum only records whether any item is selected. The loop stops at the first
            // one, so it ends as 0 or 1.
            for (int i=0; i<trolleyList.size(); i++) {
                if (trolleyList.get(i).isSelect()) {
                    selectNum++;
                    break;
                }
            }
            if (selectNum == 0) {
                ToastUtil.releaseShow(getActivity(), "请至少选择一个商品");
            } else {
                // 进行下单
                getPayInfo();
            }
        }
    }

    private boolean isSelectAll() {
        // Starts true, so an empty list counts as all selected. The loop stops at the first
        // unselected item; for example, flags [true, false, true] stop it at index 1 with false.
        boolean flag = true;
        for (int i=0; i<trolleyList.size(); i++) {
            if (!trolleyList.get(i).isSelect()) {
                flag = false;
                break;
            }
        }
        return flag;
    }

    /**
     * Holds the last price request so the next calculation can cancel it before starting a new
     * one, leaving only the newest selection's request running.
     */
    Call<BaseResponse<CalculatePrice>> call = null;

    /**
     * 对选中商品进行价格计算 校验
     */
    private void calculateSelectPrice() {
        if (call != null) {
            call.cancel();
        }
        String courseStr = "";
        // Puts a comma before each selected course id, so ids 12 and 34 give ",12,34". That string
        // is then passed to FormatUtils.getPhoneString with "," as the separator.
        for (int i=0; i<trolleyList.size(); i++) {
            if (trolleyList.get(i).isSelect()) {
                courseStr += ",";
                courseStr += trolleyList.get(i).getCOURSEID();
            }
        }
        courseStr = FormatUtils.getPhoneString(courseStr, ",");
        // Stays as placeholder text until one of the callbacks below replaces it.
        tvPrice.setText("计算中");
        // This field is the handle for cancelling it on the next change; addRequestCall also
        // cancels it when the screen is destroyed.
        call = appApi.calculateTrolleyPrice(courseStr, userBase.getTOKEN(), "APP", System.currentTimeMillis());
        addRequestCall(call, new NetProxyListener<CalculatePrice>(this) {
            @Override
            protected boolean dealNullResponseData() {
                return true;
            }

            @Override
            public void onResponseSuccess(Call call, BaseResponse<CalculatePrice> response) {
                CalculatePrice calculatePrice = response.getData();
                tvPrice.setText("￥"+calculatePrice.getTotalPrice());
            }

            // A reply with an error code shows a zero total, while a network failure shows a
            // failure message instead.
            @Override
            public void onResponseCodeError(Call call, BaseResponse<CalculatePrice> response) {
                tvPrice.setText("￥0.0");
            }

            @Override
            public void onResponseError(Call call, Throwable t) {
                super.onResponseError(call, t);
                tvPrice.setText("计算失败");
            }
        });
    }

    private void getPayInfo() {
        // The dialog is shown before the request and is closed in each of the three callbacks
        // below.
        waitDialog.show();
        waitDialog.setContent("正在生成订单");
        waitDialog.setCanceledOnTouchOutside(false);

        String courseids = "";
        String cartids = "";
        // Course ids and cart ids are collected in the same pass, so both comma strings list the
        // selected items in the same order, e.g. ",12,34" and ",7,9".
        for (int i=0; i<trolleyList.size(); i++) {
            if (trolleyList.get(i).isSelect()) {
                courseids += ",";
                courseids += trolleyList.get(i).getCOURSEID();
                cartids += ",";
                cartids += trolleyList.get(i).getCART_ID();
            }
        }
        courseids = FormatUtils.getPhoneString(courseids, ",");
        cartids = FormatUtils.getPhoneString(cartids, ",");
        // This local call is separate from the price-request field, so placing an order does not
        // cancel a pending price calculation, and a new price calculation does not cancel the
        // order.
        Call<BaseResponse<Order>> call = appApi.getPayInfo(courseids, cartids, userBase.getTOKEN(), "APP", System.currentTimeMillis());
        addRequestCall(call, new NetProxyListener<Order>(this) {
            @Override
            protected boolean dealNullResponseData() {
                return true;
            }

            @Override
            public void onResponseSuccess(Call call, BaseResponse<Order> response) {
                waitDialog.dismiss();
                ToastUtil.releaseShow(getActivity(), "生成订单成功");
                Order order = response.getData();
                // The new order's id is handed to the detail screen under the key orderID.
                Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                intent.putExtra("orderID", order.getORDERLIST_ID());
                startActivity(intent);
                // Reloads the cart behind the opened order screen. On success requestList also
                // resets the select-all icon and the price.
                onRefresh();
            }

            @Override
            public void onResponseCodeError(Call call, BaseResponse<Order> response) {
                super.onResponseCodeError(call, response);
                waitDialog.dismiss();
            }

            @Override
            public void onResponseError(Call call, Throwable t) {
                super.onResponseError(call, t);
                waitDialog.dismiss();
            }
        });
    }

    /**
     * 发起请求 获取购物车列表
     */
    public void requestList() {
        // The list is emptied and the adapter notified before the request, so the old rows
        // disappear while loading and the reply's items are appended to an empty list.
        refreshLayout.setRefreshing(true);
        loadLayout.setStatus(LoadLayout.TYPE_LOADING);
        trolleyList.clear();
        trolleyAdapter.notifyDataSetChanged();

        addRequestCall(appApi.getTrolleyList(userBase.getTOKEN(), "APP", System.currentTimeMillis()),
                new NetProxyListener<List<Trolley>>(getActivity()) {
                    @Override
                    public void onResponseSuccess(Call call, BaseResponse<List<Trolley>> response) {
                        refreshLayout.setRefreshing(false);
                        List<Trolley> list = response.getData();
                        // A null or empty data list leaves trolleyList empty, which leads to the
                        // empty state below.
                        if (list != null && list.size() > 0) {
                            trolleyList.addAll(list);
                        }
                        //刷新状态
                        if (trolleyList.size() == 0) {
                            // TYPE_SUCCESS_EMPTY is used both for an empty cart here and for a
                            // network error below.
                            loadLayout.setStatus(LoadLayout.TYPE_SUCCESS_EMPTY);
                        } else {
                            loadLayout.setStatus(LoadLayout.TYPE_SUCCESS);
                        }
                        trolleyAdapter.notifyDataSetChanged();
                        // The select-all icon and the price are reset to their starting look
                        // rather than recomputed from the loaded items' flags.
                        ivSelectAll.setImageResource(R.drawable.ic_unselect);
                        tvPrice.setText("￥0");
                    }

                    @Override
                    public void onResponseCodeError(Call call, BaseResponse<List<Trolley>> response) {
                        super.onResponseCodeError(call, response);
                        // A reply with an error code shows the error state, while a network
                        // failure below shows the empty state.
                        refreshLayout.setRefreshing(false);
                        //刷新状态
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
     * position is the index at the time of the tap. The reply looks the item up again by its cart
     * id, as a reload may have replaced the list meanwhile.
     */
    private void deleteItem(final Trolley item, final int position) {
        // The dialog is closed in all four outcomes below, including cancellation.
        waitDialog.show();
        Call<BaseResponse<Object>> call = appApi.deleteTrolleyCourse(item.getCART_ID(), "APP", userBase.getTOKEN(), System.currentTimeMillis());
        addRequestCall(call, new NetProxyListener<Object>(this) {
            @Override
            public void onResponseSuccess(Call call, BaseResponse<Object> response) {
                waitDialog.dismiss();
                // Finds the entry by cart id and passes its current index to deleteItemByAnim. If
                // no entry matches, the adapter is not called.
                for (int i = 0; i < trolleyList.size(); i++) {
                    if (item.getCART_ID().equals(trolleyList.get(i).getCART_ID())) {
                        trolleyAdapter.deleteItemByAnim(i);
                        break;
                    }
                }
                // Prices the remaining selection again now that the server has confirmed the
                // removal.
                calculateSelectPrice();
                //刷新状态
                if (trolleyList.size() == 0) {
                    loadLayout.setStatus(LoadLayout.TYPE_SUCCESS_EMPTY);
                } else {
                    loadLayout.setStatus(LoadLayout.TYPE_SUCCESS);
                }
            }

            @Override
            public void onResponseCodeError(Call call, BaseResponse<Object> response) {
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

    /**
     * Only forwards to the base class, and this screen adds no handling of its own for results.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
