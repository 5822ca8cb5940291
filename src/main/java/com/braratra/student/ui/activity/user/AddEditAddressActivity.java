/*
 * Provides a form that either adds a new shipping address or edits one passed in the intent,
 * chosen by the "type" extra. In edit mode initData copies the stored address into the form.
 * Clicks open the area picker, toggle the default flag, or submit the form. saveOrEdit validates
 * the four fields in order, shows the wait dialog and sends an add or edit request carrying the
 * current user's token. Each response path dismisses the dialog, and success also closes the
 * screen. The user record is re-read from AuthManager in initObject and in every onResume.
 */
package com.braratra.student.ui.activity.user;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.braratra.student.R;
import com.braratra.student.net.NetProxyListener;
import com.braratra.student.ui.dialog.WaitDialog;
import com.braratra.student.ui.dialog.area.Area;
import com.braratra.student.ui.dialog.area.AreaSelectDialog;
import com.braratra.student.ui.dialog.area.Country;
import com.braratra.student.utils.auth.AuthManager;
import com.braratra.student.view.BaseEditLayout;
import com.braratra.student.view.BaseSelectLayout;

import custom.base.entity.ShippingAddress;
import custom.base.entity.base.BaseResponse;
import custom.base.entity.base.UserBase;
import custom.base.utils.FormatUtils;
import custom.base.utils.ToastUtil;
import custom.base.utils.TxtUtil;
import custom.frame.ui.activity.BaseSlideActivity;

import retrofit2.Call;

public class AddEditAddressActivity extends BaseSlideActivity {

    @Bind(R.id.act_add_address_name)
    BaseEditLayout name;
    @Bind(R.id.act_add_address_phone)
    BaseEditLayout phone;
    @Bind(R.id.act_add_address_area)
    BaseSelectLayout area;
    @Bind(R.id.act_add_address_address)
    BaseEditLayout address;
    @Bind(R.id.act_add_address_save)
    TextView tvSave;
    @Bind(R.id.act_add_address_default)
    LinearLayout llDefault;
    @Bind(R.id.act_add_address_default_icon)
    ImageView ivDefault;

    private WaitDialog waitDialog;
    /**
     * Mode: 1 adds a new address and 2 edits the one passed as "shippingAddress". Read from the
     * "type" extra, which defaults to 1.
     */
    private int type = 1;
    private ShippingAddress shippingAddress;
    private UserBase userBase;
    /**
     * Sent to the server as the string "1" or "0". It is set from the edited address in initData
     * and flipped by the default row.
     */
    private String isDefault = "0";

    @Override
    public int getLayoutID() {
        return R.layout.act_add_adress;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reading here means the token used by saveOrEdit reflects the login state after
        // returning from another screen.
        userBase = AuthManager.getInstance(getActivity()).getUserBase();
    }

    @Override
    public void initView(@NonNull Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // saveOrEdit shows this dialog and every request callback dismisses it, so it must exist
        // before any save click.
        waitDialog = new WaitDialog(this);
    }

    @Override
    public void initObject(@NonNull Bundle savedInstanceState) {
        super.initObject(savedInstanceState);
        userBase = AuthManager.getInstance(getActivity()).getUserBase();
    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        type = getIntent().getIntExtra("type", type);
        // Only edit mode looks at the passed address. If it is missing, the form stays blank.
        if (type == 2) {
            shippingAddress = (ShippingAddress) getIntent().getSerializableExtra("shippingAddress");
            if (shippingAddress != null) {
                name.setText(shippingAddress.getSNAME());
                phone.setText(shippingAddress.getPHONE());
                area.setText(shippingAddress.getREGIONS());
                address.setText(shippingAddress.getADDRESS());
                // Only the exact value "1" marks the address as default. Anything else keeps
                // isDefault at "0" and leaves the icon as it is.
                if ("1".equals(shippingAddress.getISDEFAULT())) {
                    ivDefault.setImageResource(R.drawable.ic_orange_select);
                    isDefault = "1";
                }
            }
        }
    }

    @Override
    public void initListener() {
        tvSave.setOnClickListener(this);
        area.setOnClickListener(this);
        llDefault.setOnClickListener(this);
    }

    @Override
    public void onClick(View v, int clickID) {
        if (clickID == area.getId()) {
            AreaSelectDialog areaSelectDialog = new AreaSelectDialog(this);
            // The picker returns province, city and town. With city set, the area text becomes
            // e.g. "A-B-C" for province A, city B and town C. With no city, the text is left
            // unchanged.
            areaSelectDialog.setSelectType(areaSelectDialog.PROVINCE_CITY_TOWN);
            areaSelectDialog.setOnAreaSelectListener(new AreaSelectDialog.OnAreaSelectListener() {
                @Override
                public void onAreaSelectListener(Country country, Area province, Area city, Area town) {
                    if (city != null) {
                        area.setText(province.getName()+"-"+ city.getName()+ "-" +town.getName());
                    }
                }
            });
            areaSelectDialog.show();
        }else if (clickID == tvSave.getId()) {
            saveOrEdit();
        }else if (clickID == llDefault.getId()) {
            // Each click flips between "1" with the selected icon and "0" with the unselected one.
            if ("1".equals(isDefault)) {
                isDefault = "0";
                ivDefault.setImageResource(R.drawable.ic_unselect);
            }else {
                isDefault = "1";
                ivDefault.setImageResource(R.drawable.ic_orange_select);
            }
        }
    }

    private void saveOrEdit() {
        String nameStr = name.getText();
        String phoneStr = phone.getText();
        String areaStr = area.getText();
        String addressStr = address.getText();
        // Checks run in form order, and the first failing field shows its toast while no request
        // is sent. The phone must be non-empty and also pass FormatUtils.isMobile.
        if (TxtUtil.isEmpty(nameStr)) {
            ToastUtil.releaseShow(this, "请填写姓名");
        } else if (TxtUtil.isEmpty(phoneStr) || !FormatUtils.isMobile(phoneStr)) {
            ToastUtil.releaseShow(this, "请填写正确的手机号");
        } else if (TxtUtil.isEmpty(areaStr)) {
            ToastUtil.releaseShow(this, "请选择地区");
        } else if (TxtUtil.isEmpty(addressStr)) {
            ToastUtil.releaseShow(this, "请输入详细地址");
        } else {
            waitDialog.show();
            switch (type) {
                // Adding sends the four field values, the default flag, the literal "APP" and the
                // current user's token.
                case 1:
                    // A fresh millisecond timestamp goes with each request.
                    addRequestCall(appApi.addShippingAddress(nameStr, phoneStr, areaStr, addressStr, isDefault, "APP", userBase.getTOKEN(), System.currentTimeMillis()), new NetProxyListener<Object>(this) {
                        @Override
                        public void onResponseSuccess(Call call, BaseResponse<Object> response) {
                            // On success the dialog closes, a confirmation toast is shown and the
                            // screen finishes, returning to whatever opened it.
                            waitDialog.dismiss();
                            ToastUtil.releaseShow(AddEditAddressActivity.this.getActivity(), "添加成功");
                            AddEditAddressActivity.this.finish();
                        }

                        @Override
                        public void onResponseCodeError(Call call, BaseResponse<Object> response) {
                            // Each failure path runs the base listener's handling and then
                            // dismisses the dialog, leaving the form open so it can be submitted
                            // again.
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
                    break;
                case 2:
                    // Editing also needs the server id of the passed address. Without that
                    // address, no request is made.
                    if (shippingAddress != null) {
                        addRequestCall(appApi.editShippingAddress(shippingAddress.getAPPUSERINFOMX_ID(), nameStr, phoneStr, areaStr, addressStr, isDefault, "APP", userBase.getTOKEN(), System.currentTimeMillis()), new NetProxyListener<Object>(this) {
                            @Override
                            public void onResponseSuccess(Call call, BaseResponse<Object> response) {
                                waitDialog.dismiss();
                                ToastUtil.releaseShow(AddEditAddressActivity.this.getActivity(), "添加成功");
                                AddEditAddressActivity.this.finish();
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
                    break;
            }

        }
    }
}
