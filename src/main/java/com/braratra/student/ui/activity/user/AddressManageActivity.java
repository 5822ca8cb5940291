/*
 * Shows the shipping addresses of the user held by AuthManager in a pull-to-refresh list. The list
 * is reloaded from the server on every resume and whenever the user pulls to refresh. Rows can be
 * deleted, and the title button opens AddEditAddressActivity. addressList is the single list
 * shared by the adapter, the reload and the delete callbacks, and userBase supplies the token for
 * both requests. When started with the int extra "mode" equal to 2, tapping a row returns that
 * address to the caller and closes the screen; any other mode leaves row taps doing nothing.
 */
package com.braratra.student.ui.activity.user;

import android.app.Activity;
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
import com.braratra.student.ui.activity.user.adapter.AddressAdapter;
import com.braratra.student.ui.decoration.DecorationSpaceItem;
import com.braratra.student.ui.dialog.WaitDialog;
import com.braratra.student.utils.auth.AuthManager;
import com.braratra.student.view.LoadLayout;
import com.braratra.student.view.TitleNormal;

import custom.base.entity.ShippingAddress;
import custom.base.entity.base.BaseResponse;
import custom.base.entity.base.UserBase;
import custom.base.utils.DensityUtil;
import custom.frame.ui.activity.BaseSlideActivity;
import custom.frame.ui.adapter.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class AddressManageActivity extends BaseSlideActivity implements SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.title)
    TitleNormal titleNormal;
    @Bind(R.id.act_trolley_list_refreshlayout)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.act_trolley_list__recyclerview)
    RecyclerView recyclerView;
    @Bind(R.id.loadlayout)
    LoadLayout loadLayout;

    /**
     * The adapter is built on this same instance, so clear or addAll here changes what it shows
     * once notifyDataSetChanged is called.
     */
    List<ShippingAddress> addressList = new ArrayList<>();
    private AddressAdapter addressAdapter;
    private WaitDialog waitDialog;
    private UserBase userBase;//用户基本信息

    // 模式 {1:列表，2:选择},
    private int mode = 1;

    @Override
    public int getLayoutID() {
        return R.layout.act_address_manage;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again before each reload because requestList takes the token from userBase.
        userBase = AuthManager.getInstance(getActivity()).getUserBase();
        // Reloading here also refreshes the list after returning from AddEditAddressActivity.
        onRefresh();
    }

    @Override
    public void initView(@NonNull Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        waitDialog = new WaitDialog(this);
        refreshLayout.setColorSchemeResources(R.color.app_main_color);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        // The 12 dp gap is converted to pixels for the current screen density before it spaces the
        // rows.
        recyclerView.addItemDecoration(new DecorationSpaceItem(LinearLayoutManager.VERTICAL, DensityUtil.dip2px(getActivity(), 12)));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void initObject(@NonNull Bundle savedInstanceState) {
        super.initObject(savedInstanceState);
        userBase = AuthManager.getInstance(getActivity()).getUserBase();
        // If the caller gave no "mode" extra, mode keeps its starting value of 1 (list mode).
        mode = getIntent().getIntExtra("mode", mode);
    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The adapter receives addressList itself rather than a copy.
        addressAdapter = new AddressAdapter(addressList);
        recyclerView.setAdapter(addressAdapter);
        // TYPE_LOADING stays until the first reload from onResume sets another status.
        loadLayout.setStatus(LoadLayout.TYPE_LOADING);
    }

    @Override
    public void initListener() {
        refreshLayout.setOnRefreshListener(this);
        // Title button taps arrive in onClick(View, int) below.
        titleNormal.setTvBtnListener(this);
        addressAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<ShippingAddress>() {
            @Override
            public void onItemClick(View v, int position, ShippingAddress item) {
                // Only in mode 2 does a row tap return a result. The address travels back as the
                // "data" extra with RESULT_OK.
                if (mode == 2) {
                    Intent intent = new Intent();
                    intent.putExtra("data", item);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        });
        addressAdapter.setOnDeleteClickListener(new AddressAdapter.OnDeleteClickListener() {
            @Override
            public void onDeleteClick(ShippingAddress item, int position) {
                deleteItem(item, position);
            }
        });
    }


    @Override
    public void onRefresh() {
        requestList();
    }

    @Override
    public void onClick(View v, int clickID) {
        // Only taps on the title's text button are handled; other click ids are ignored.
        if (clickID == titleNormal.getTvBtn().getId()) {
            // The add screen opens only when isAuthToLogin returns true for this activity.
            if (AuthManager.getInstance(getActivity()).isAuthToLogin(getActivity())) {
                startActivity(AddEditAddressActivity.class);
            }
        }
    }


    /**
     * 请求列表
     */
    public void requestList() {
        // The old rows are cleared and the adapter is notified before the request, so stale rows
        // are never shown while loading. The list stays empty if the request fails.
        refreshLayout.setRefreshing(true);
        addressList.clear();
        addressAdapter.notifyDataSetChanged();
        Call<BaseResponse<List<ShippingAddress>>> call = appApi.getAddressList(userBase.getTOKEN(), "APP", System.currentTimeMillis());
        addRequestCall(call, new NetProxyListener<List<ShippingAddress>>(getActivity()) {
            @Override
            public void onResponseSuccess(Call call, BaseResponse<List<ShippingAddress>> response) {
                refreshLayout.setRefreshing(false);
                List<ShippingAddress> list = response.getData();
                // Rows are added only for a non-null, non-empty reply.
                if (null != list && list.size() > 0) {
                    addressList.addAll(list);
                }
                // The status is chosen from the whole list, so a null or empty reply also ends in
                // TYPE_SUCCESS_EMPTY.
                if (addressList.size() == 0) {
                    loadLayout.setStatus(LoadLayout.TYPE_SUCCESS_EMPTY);
                } else {
                    loadLayout.setStatus(LoadLayout.TYPE_SUCCESS);
                }
                addressAdapter.notifyDataSetChanged();
            }

            @Override
            public void onResponseCodeError(Call call, BaseResponse<List<ShippingAddress>> response) {
                super.onResponseCodeError(call, response);
                refreshLayout.setRefreshing(false);
                // A server error code leaves the list empty and shows the error view.
                loadLayout.setStatus(LoadLayout.TYPE_ERROR);
            }

            @Override
            public void onResponseError(Call call, Throwable t) {
                super.onResponseError(call, t);
                refreshLayout.setRefreshing(false);
                // A network failure shows the same TYPE_SUCCESS_EMPTY as an empty list, while a
                // server error code shows TYPE_ERROR.
                loadLayout.setStatus(LoadLayout.TYPE_SUCCESS_EMPTY);
            }
        });
    }

    //删除
    private void deleteItem(final ShippingAddress item, final int position) {
        // The dialog stays up until one of the four callbacks below dismisses it.
        waitDialog.show();
        Call<BaseResponse<Object>> call = appApi.deleteShippingAddress(item.getAPPUSERINFOMX_ID(), "APP", userBase.getTOKEN(), System.currentTimeMillis());
        addRequestCall(call, new NetProxyListener<Object>(AddressManageActivity.this) {
            @Override
            public void onResponseSuccess(Call call, BaseResponse<Object> response) {
                waitDialog.dismiss();
                // The row is looked up again by its id after the reply, as a reload may have
                // replaced the list since delete was tapped.
                for (int i = 0; i < addressList.size(); i++) {
                    if (item.getAPPUSERINFOMX_ID().equals(addressList.get(i).getAPPUSERINFOMX_ID())) {
                        // Only the first row with a matching id is removed. If none matches,
                        // nothing is removed, but the status below is still recomputed from
                        // addressList.
                        addressAdapter.deleteItemByAnim(i);
                        break;
                    }
                }
                if (addressList.size() == 0) {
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

            // Cancellation also dismisses the dialog, so it cannot stay open when the call never
            // completes.
            @Override
            public void onResponseCancel(Call call, Throwable t) {
                super.onResponseCancel(call, t);
                waitDialog.dismiss();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only forwards to the superclass; this screen reads no result here and relies on onResume
        // to reload.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
