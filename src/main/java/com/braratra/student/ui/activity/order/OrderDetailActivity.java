/*
 * Shows one order, loaded by the id passed in the launching intent, and takes the user through
 * paying for it. requestDetail fetches the order. setOrderData then shows the section that matches
 * the order status, and calculatePrice(false) fetches the payable total and trade number. Tapping
 * pay calls calculatePrice(true), which hands off to Alipay through alipayUtils or to WeChat
 * through getWeixinOrder, depending on selectItem. The outcome is checked by requestPayResult,
 * which is reached from the Alipay listener, the WeChat broadcast receiver or onResume. On success
 * it reloads the order. orderDetail, calculatePrice, call, discountCoupon and selectItem are the
 * shared state these steps read and replace.
 */
package com.braratra.student.ui.activity.order;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.braratra.student.R;
import com.braratra.student.net.NetProxyListener;
import com.braratra.student.ui.activity.course.AppraiseActivity;
import com.braratra.student.ui.activity.order.adapter.OrderDetailAdapter;
import com.braratra.student.ui.activity.user.AddressManageActivity;
import com.braratra.student.ui.activity.user.MyDiscountCouponActivity;
import com.braratra.student.ui.decoration.DecorationLine;
import com.braratra.student.ui.dialog.WaitDialog;
import com.braratra.student.utils.Alipay.AlipayUtils;
import com.braratra.student.utils.ImgGetUrlUtils;
import com.braratra.student.utils.auth.AuthManager;

import custom.base.entity.CourseScore;
import custom.base.entity.DiscountCoupon;
import custom.base.entity.ShippingAddress;
import custom.base.entity.base.BaseResponse;
import custom.base.entity.base.UserBase;
import custom.base.entity.course.CourseDetail;
import custom.base.entity.order.CalculatePrice;
import custom.base.entity.order.OrderCourse;
import custom.base.entity.order.OrderDetail;
import custom.base.entity.order.WeixinOrder;
import custom.base.utils.BroadcastUtil;
import custom.base.utils.ToastUtil;
import custom.base.utils.TxtUtil;
import custom.frame.ui.activity.BaseSlideActivity;
import custom.widgets.FullylayoutManager.FullyLinearLayoutManager;
import custom.widgets.expandview.ExpandableLinearLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 描述: 订单详情
 */
public class OrderDetailActivity extends BaseSlideActivity {
    @Bind(R.id.act_order_detail_zhifubao)
    LinearLayout llZhifubao;
    @Bind(R.id.act_order_detail_weixin)
    LinearLayout llWeixin;
    @Bind(R.id.act_order_detail_recyclerview)
    RecyclerView recyclerView;
    @Bind(R.id.act_order_detail_status)
    TextView tvStatus;
    @Bind(R.id.act_order_detail_num)
    TextView tvNum;
    @Bind(R.id.act_order_detail_time)
    TextView tvTime;
    @Bind(R.id.act_order_detail_address_layout)
    LinearLayout llShippingAddress;
    @Bind(R.id.act_order_detail_name)
    TextView tvShippingName;
    @Bind(R.id.act_order_detail_address)
    TextView tvShippingAddress;
    @Bind(R.id.act_order_detail_price)
    TextView tvPrice;
    @Bind(R.id.act_order_detail_discount_coupon_price_layout)
    LinearLayout llDiscountCouponPrice;

    @Bind(R.id.act_order_detail_discount_coupon_code_layout)
    LinearLayout llDiscountCode;
    @Bind(R.id.act_order_detail_discount_coupon_price)
    TextView tvDiscountCoupon;
    @Bind(R.id.act_order_detail_discount_code)
    TextView tvDiscountCode;

    @Bind(R.id.act_order_detail_discount_code_price_layout)
    ExpandableLinearLayout expandableLinearLayout;
    @Bind(R.id.act_order_detail_discount_code_price)
    TextView tvDiscountCodePrice;

    @Bind(R.id.act_order_detail_discount_price)
    TextView tvDiscountPrice;
    @Bind(R.id.act_order_detail_pay)
    TextView tvPay;

    @Bind(R.id.act_order_detail_no_pay)
    LinearLayout llNoPay;
    @Bind(R.id.act_order_detail_pay_result)
    LinearLayout llPayResult;
    @Bind(R.id.act_order_detail_pay_refund)
    LinearLayout llPayRefund;
    @Bind(R.id.act_order_detail_price2)
    TextView tvPrice2;
    @Bind(R.id.act_order_detail_discount_coupon_price2)
    TextView tvDiscountPrice2;
    @Bind(R.id.act_order_detail_discount_code_price2)
    TextView tvDiscountCodePrice2;
    @Bind(R.id.act_order_detail_real_price)
    TextView tvRealPrice;
    @Bind(R.id.act_order_detail_refund_time)
    TextView tvRefundTime;
    @Bind(R.id.act_order_detail_real_refund_price)
    TextView tvRealRefundPrice;
    @Bind(R.id.act_order_detail_bottom)
    RelativeLayout rlBottom;
    @Bind(R.id.act_order_detail_recommend)
    LinearLayout llRecommend;
    /**
     * Read by requestDiscount; an empty entry means no referral request is sent.
     */
    @Bind(R.id.act_order_detail_recommend_phone)
    EditText etRecommend;


    /**
     * Created in initObject and given its result listener in initListener, so both must run before
     * any Alipay payment starts.
     */
    private AlipayUtils alipayUtils;
    /**
     * Shared by every request here. Some callbacks dismiss it while others never show it, so it is
     * not tied to a single request.
     */
    private WaitDialog waitDialog;
    private OrderDetailAdapter courseAdapter;

    /**
     * Handed to the adapter in initData; later course lists replace the adapter's list through
     * setList, not this field.
     */
    List<OrderCourse> courseList = new ArrayList<>();
    /**
     * Null until the first detail response arrives. onClick, appraise, calculatePrice,
     * getWeixinOrder and setOrderData all check it before doing anything.
     */
    private OrderDetail orderDetail = null;
    private UserBase userBase;
    /**
     * 选择的支付方式
     */
    private int selectItem = 1;
    /**
     * Overwritten in initObject with the intent extra "orderID", which Android returns as null
     * when the extra is absent.
     */
    private String orderID = "";
    /**
     * 收获地址
     */
    private ShippingAddress shippingAddress = null;
    /**
     * 微信支付广播
     */
    BroadcastReceiver wechatBroadcastReceiver = new BroadcastReceiver() {
        // The intent's contents are ignored; any broadcast on the registered action only triggers
        // a fresh pay-result query.
        @Override
        public void onReceive(Context context, Intent intent) {
            requestPayResult();
        }
    };
    /**
     * 计算价格接口调用对象，用于中断
     */
    Call<BaseResponse<CalculatePrice>> call = null;
    /**
     * 计算价格返回结果
     */
    CalculatePrice calculatePrice = null;
    /**
     * 选择的优惠券
     */
    private DiscountCoupon discountCoupon;

    @Override
    public int getLayoutID() {
        return R.layout.act_order_detail;
    }

    /**
     * Runs on every return to the screen, including after leaving for a payment app.
     * requestPayResult does nothing while calculatePrice is still null, that is, before the first
     * price response.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // 刷新用户信息
        userBase = AuthManager.getInstance(getActivity()).getUserBase();
        // 返回刷新支付结果
        requestPayResult();
    }

    @Override
    public void initView(@NonNull Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        waitDialog = new WaitDialog(this);

        recyclerView.setLayoutManager(new FullyLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new DecorationLine(DecorationLine.VERTICAL_LIST));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void initObject(@NonNull Bundle savedInstanceState) {
        super.initObject(savedInstanceState);
        orderID = getIntent().getStringExtra("orderID");

        userBase = AuthManager.getInstance(getActivity()).getUserBase();

        alipayUtils = new AlipayUtils();
    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        courseAdapter = new OrderDetailAdapter(courseList);
        recyclerView.setAdapter(courseAdapter);

        // Starts with method 1 selected, which pays through Alipay in calculatePrice.
        selectPayType(1);
        // The price calculation for the initial screen is chained inside this request's success
        // callback, not started here.
        requestDetail();
        // 微信支付广播
        BroadcastUtil.getInstance().registerReceiver(this, "com.braratra.student.WECHAT_PAY_RESULT", wechatBroadcastReceiver);
    }

    @Override
    public void initListener() {
        llZhifubao.setOnClickListener(this);
        llWeixin.setOnClickListener(this);
        llShippingAddress.setOnClickListener(this);
        llDiscountCouponPrice.setOnClickListener(this);
        tvPay.setOnClickListener(this);
        tvDiscountPrice.setOnClickListener(this);

        alipayUtils.setOnPayListener(new AlipayUtils.OnPayListener() {
            @Override
            public void onPayListener(int type, boolean code) {
                switch (type) {
                    case 1:
                        // 支付宝支付
                        if (code) {
                            ToastUtil.releaseShow(getActivity(), "支付宝支付成功");
                            requestPayResult();
                        } else {
                            ToastUtil.releaseShow(getActivity(), "支付宝支付失败");
                        }

                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View v, int clickID) {
        if (clickID == llZhifubao.getId()) {
            selectPayType(1);
        } else if (clickID == llWeixin.getId()) {
            selectPayType(2);
        } else if (clickID == llShippingAddress.getId()) {
            // 选择地址
            Intent intent = new Intent(this, AddressManageActivity.class);
            // 选择模式
            intent.putExtra("mode", 2);
            // Request code 100 is matched in onActivityResult to read back the chosen address.
            startActivityForResult(intent, 100);
        } else if (clickID == llDiscountCouponPrice.getId()) {
            Intent intent = new Intent(this, MyDiscountCouponActivity.class);
            // Request code 101 is matched in onActivityResult to read back the chosen coupon and
            // recalculate the price.
            startActivityForResult(intent, 101);
        } else if (clickID == tvPay.getId()) {
            // The same button does different things by status: an unpaid order starts payment, a
            // paid order opens appraisal, and any other status, or a not-yet-loaded order, does
            // nothing.
            if (orderDetail != null) {
                if ("未支付".equals(orderDetail.getSTATUS())) {
                    calculatePrice(true);
                } else if ("已支付".equals(orderDetail.getSTATUS())) {
                    appraise();
                }
            }
        } else if (clickID == tvDiscountPrice.getId()) {
            // tvDiscountPrice shows the computed total while unpaid and the refund label once
            // paid, so a tap only reacts in the paid state.
            if (orderDetail != null && "已支付".equals(orderDetail.getSTATUS())) {
                ToastUtil.releaseShow(getActivity(), "暂无此功能");
            }
        }
    }

    /**
     * 请求订单详情数据
     */
    public void requestDetail() {
        // All three status sections are hidden first, so after the reload setOrderData reveals
        // only the one that matches the current status.
        llNoPay.setVisibility(View.GONE);
        llPayResult.setVisibility(View.GONE);
        llPayRefund.setVisibility(View.GONE);
        waitDialog.show(); waitDialog.setContent("请稍后");
        addRequestCall(appApi.getOrderDetail(orderID, userBase.getTOKEN(), "APP", System.currentTimeMillis()), new NetProxyListener<OrderDetail>(getActivity()) {
            @Override
            public void onResponseSuccess(Call call, BaseResponse<OrderDetail> response) {
                waitDialog.dismiss();
                // The whole order is replaced on each reload; the course list is only replaced
                // when the response includes one, so a null list keeps the previous rows.
                orderDetail = response.getData();
                if (orderDetail.getCourseLst() != null) {
                    courseAdapter.setList(orderDetail.getCourseLst());
                }
                setOrderData();
                // Fetches the total and trade number without paying. calculatePrice skips orders
                // that are not unpaid, so paid or refunded orders keep their old calculatePrice
                // value.
                calculatePrice(false);
            }

            @Override
            protected boolean dealNullResponseData() {
                return true;
            }

            @Override
            public void onResponseCodeError(Call call, BaseResponse<OrderDetail> response) {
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
     * 评价
     */
    private void appraise() {
        // Asks the server for an existing score on this order. A null score means none exists yet,
        // so a CourseDetail is built from the order and AppraiseActivity is opened. A non-null
        // score only shows a toast.
        if (orderDetail != null) {
            waitDialog.show();
            addRequestCall(appApi.requestAppraise(orderDetail.getORDERLIST_ID(), userBase.getTOKEN(), "APP", System.currentTimeMillis()), new NetProxyListener<CourseScore>(getActivity()) {
                @Override
                public void onResponseSuccess(Call call, BaseResponse<CourseScore> response) {
                    waitDialog.dismiss();
                    CourseScore courseScore = response.getData();

                    if (courseScore == null) {
                        CourseDetail courseDetail = new CourseDetail();
                        courseDetail.setSTARTTIME(orderDetail.getDATETIME());
                        courseDetail.setCourseTitle(orderDetail.getTITLESTR());
                        // Teacher name and cover come from the first course only, and only when
                        // the list has at least one entry; otherwise they stay unset.
                        if (orderDetail.getCourseLst() != null && orderDetail.getCourseLst().size() > 0) {
                            courseDetail.setTeachername(orderDetail.getCourseLst().get(0).getNAME());
                            courseDetail.setTeacherImg(ImgGetUrlUtils.getCoverUrl(orderDetail.getCourseLst().get(0).getCover()));
                        }
                        // The order id, not a course id, is passed as the appraisal target.
                        courseDetail.setCid(orderDetail.getORDERLIST_ID());
                        Intent intent = new Intent(getActivity(), AppraiseActivity.class);
                        intent.putExtra("courseDetail", courseDetail);
                        startActivityForResult(intent, 200);
                    } else {
                        ToastUtil.releaseShow(getActivity(), "您已评价");
                    }
                }

                @Override
                public void onResponseCodeError(Call call, BaseResponse<CourseScore> response) {
                    waitDialog.dismiss();
                    super.onResponseCodeError(call, response);
                }

                @Override
                public void onResponseError(Call call, Throwable t) {
                    waitDialog.dismiss();
                    super.onResponseError(call, t);
                }
            });
        }
    }

    /**
     * 请求订单支付结果
     */
    public void requestPayResult() {
        // The query needs the trade number from a price response, so nothing is sent until
        // calculatePrice has run successfully at least once.
        if (calculatePrice != null) {
            waitDialog.show();waitDialog.setContent("查询支付结果");
            addRequestCall(appApi.requestOrderPayResult(calculatePrice.getOut_trade_no(), userBase.getTOKEN(), "APP", System.currentTimeMillis()), new NetProxyListener<Object>(getActivity()) {
                @Override
                public void onResponseSuccess(Call call, BaseResponse<Object> response) {
                    waitDialog.dismiss();
                    ToastUtil.releaseShow(getActivity(), "支付结果成功");
                    requestDiscount();
                    requestDetail();
                }

                // Both failure callbacks skip the superclass handling and only close the dialog,
                // so a not-yet-paid result stays silent.
                @Override
                public void onResponseCodeError(Call call, BaseResponse<Object> response) {
                    waitDialog.dismiss();
                }

                @Override
                public void onResponseError(Call call, Throwable t) {
                    waitDialog.dismiss();
                }
            });
        }
    }

    /**
     * 查询推荐人优惠劵
     */
    public void requestDiscount() {
        // The trade number comes from calculatePrice, so this is only called from
        // requestPayResult's success path, where that value has been set.
        String phone = etRecommend.getText().toString();
        if (!TxtUtil.isEmpty(phone)) {
            addRequestCall(appApi.requestRecommendDiscount(phone, calculatePrice.getOut_trade_no(), userBase.getTOKEN(), "APP", System.currentTimeMillis()), new NetProxyListener<Object>(getActivity()) {
                @Override
                public void onResponseSuccess(Call call, BaseResponse<Object> response) {
                    requestDetail();
                }

                // Both failure callbacks are empty, so a rejected referral neither reloads the
                // order nor informs the user.
                @Override
                public void onResponseCodeError(Call call, BaseResponse<Object> response) {

                }

                @Override
                public void onResponseError(Call call, Throwable t) {

                }
            });
        }
    }

    /**
     * 计算商品价格
     *
     * @param isPay 是否支付
     */
    private void calculatePrice(final boolean isPay) {
        // Only unpaid orders are priced, and nothing happens before the order is loaded.
        if (orderDetail != null) {
            // 如果有没返回的计算请求，中断掉
            if (call != null) {
                // A pending price request is cancelled first, so a slower response for an older
                // coupon choice cannot overwrite the total for the newer one.
                call.cancel();
            }
            if ("未支付".equals(orderDetail.getSTATUS())) {
                // While paying, the dialog cannot be dismissed by the user. Every failure branch
                // below closes it. On success it is closed before launching Alipay, or left open
                // until the WeChat order callback closes it.
                if (isPay) {
                    waitDialog.show();
                    waitDialog.setCanceledOnTouchOutside(false);
                    waitDialog.setCancelable(false);
                    waitDialog.setContent("支付中");
                }

                // An empty id is sent when no coupon has been chosen.
                String selectDiscountCoupon = "";
                if (discountCoupon != null) {
                    selectDiscountCoupon = discountCoupon.getUser_coupon_id();
                }
                tvDiscountPrice.setText("计算中");
                // Kept in the field so the next call can cancel it.
                call = appApi.calculateOrderPrice(orderDetail.getORDERLIST_ID(), selectDiscountCoupon, "", userBase.getTOKEN(), "APP", System.currentTimeMillis());
                call.enqueue(new NetProxyListener<CalculatePrice>(this) {
                    @Override
                    public void onResponseSuccess(Call call, BaseResponse<CalculatePrice> response) {
                        // This response supplies the total shown on screen and the trade number
                        // that the Alipay payment, the WeChat order, the pay-result query and the
                        // referral request all reuse.
                        calculatePrice = response.getData();
                        tvDiscountPrice.setText("￥" + calculatePrice.getTotalPrice());

                        if (isPay) {
                            // selectItem is 1 or 2, as set by selectPayType.
                            switch (selectItem) {
                                case 1:// 支付宝支付
                                    waitDialog.dismiss();
                                    alipayUtils.pay(getActivity(), calculatePrice.getTotalPrice(), orderDetail.getTITLESTR(), orderDetail.getTITLESTR() + "支付宝支付订单", calculatePrice.getOut_trade_no());
                                    break;
                                case 2:// 微信支付
                                    getWeixinOrder();
                                    break;
                            }
                        }
                    }

                    @Override
                    protected boolean dealNullResponseData() {
                        return true;
                    }

                    @Override
                    public void onResponseCodeError(Call call, BaseResponse<CalculatePrice> response) {
                        super.onResponseCodeError(call, response);
                        if (isPay) {
                            waitDialog.dismiss();
                        }
                        // Each failure path, including cancellation, replaces the total with the
                        // failure label. A request cancelled by a newer calculation therefore
                        // shows this label until the newer response arrives.
                        tvDiscountPrice.setText("计算失败");
                    }

                    @Override
                    public void onResponseError(Call call, Throwable t) {
                        super.onResponseError(call, t);
                        if (isPay) {
                            waitDialog.dismiss();
                        }
                        tvDiscountPrice.setText("计算失败");
                    }

                    @Override
                    public void onResponseCancel(Call call, Throwable t) {
                        super.onResponseCancel(call, t);
                        if (isPay) {
                            waitDialog.dismiss();
                        }
                        tvDiscountPrice.setText("计算失败");
                    }
                });
            }
        }
    }

    /**
     * 请求微信订单详情
     */
    private void getWeixinOrder() {
        // Both the price response and the order are needed. If either is missing nothing is sent,
        // and the dialog opened by calculatePrice stays up.
        if (calculatePrice != null && orderDetail != null) {
            String courseS = "";
            List<OrderCourse> list = orderDetail.getCourseLst();
            // Joins course ids with commas, e.g. ids 3, 7, 9 give "3,7,9". An empty or null list
            // gives "".
            for (int i = 0; list != null && i < list.size(); i++) {
                if (i != 0) {
                    courseS += ",";
                }
                courseS += list.get(i).getCOURSEMANGER_ID();
            }
            // Scales the price by 100 and rounds it to whole cents, e.g. "12.5" gives "1250" and
            // "1.17" gives "117", although the float product is 116.99999.
            String totalFee = Math.round(TxtUtil.getFloat(calculatePrice.getTotalPrice()) * 100) + "";
            // The trade number is passed in two argument positions, and the joined course ids and
            // the fee in cents travel with it.
            Call<BaseResponse<WeixinOrder>> call = appApi.getWeixinOrder(calculatePrice.getOut_trade_no(), orderDetail.getTITLESTR(), totalFee, courseS, calculatePrice.getOut_trade_no(), "北京网点", userBase.getTOKEN(), "APP", System.currentTimeMillis());
            call.enqueue(new NetProxyListener<WeixinOrder>(this) {
                @Override
                public void onResponseSuccess(Call call, BaseResponse<WeixinOrder> response) {
                    waitDialog.dismiss();
                    WeixinOrder weixinOrder = response.getData();
                    // The app id comes from the server response and is registered before sending.
                    // sendReq hands off to WeChat, and the outcome is checked later by
                    // requestPayResult from the broadcast receiver or onResume.
                    IWXAPI msgApi = WXAPIFactory.createWXAPI(getActivity(), weixinOrder.getAppid());
                    msgApi.registerApp(weixinOrder.getAppid());
                    try {
                        PayReq req = new PayReq();
                        //应用ID
                        req.appId = weixinOrder.getAppid();
                        //商户号
                        req.partnerId = weixinOrder.getPartnerid();
                        req.prepayId = weixinOrder.getPrepayid();
                        req.packageValue = weixinOrder.getPackageStr();
                        req.nonceStr = weixinOrder.getNoncestr();
                        req.timeStamp = weixinOrder.getTimestamp();
                        //签名
                        req.sign = weixinOrder.getSign();
                        msgApi.sendReq(req);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                protected boolean dealNullResponseData() {
                    return true;
                }

                @Override
                public void onResponseCodeError(Call call, BaseResponse<WeixinOrder> response) {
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
    }

    /**
     * Sets section visibility by the status string. A null status throws, because a switch on a
     * null String does. An unrecognised status matches no case and leaves the sections that
     * requestDetail hid still hidden.
     */
    private void setOrderData() {
        if (orderDetail != null) {
            switch (orderDetail.getSTATUS()) {
                case "未支付":// 未支付
                    rlBottom.setVisibility(View.VISIBLE);
                    llNoPay.setVisibility(View.VISIBLE);
                    llShippingAddress.setVisibility(View.VISIBLE);
                    // The referral field is shown only when the flag is exactly the string
                    // "false"; null or any other value hides it.
                    if ("false".equals(orderDetail.getbRecmnded())) {
                        llRecommend.setVisibility(View.VISIBLE);
                    } else {
                        llRecommend.setVisibility(View.GONE);
                    }
                    tvPrice.setText("计算中");
                    tvPay.setText("立即支付");
                    break;
                case "已支付":// 已支付
                    rlBottom.setVisibility(View.VISIBLE);
                    llPayResult.setVisibility(View.VISIBLE);
                    tvPrice2.setText(orderDetail.getMONEY());
                    llDiscountCode.setVisibility(View.GONE);
                    llRecommend.setVisibility(View.GONE);
                    // 优惠券
                    llDiscountCouponPrice.setVisibility(View.GONE);
                    llShippingAddress.setVisibility(View.GONE);
                    tvDiscountPrice.setText("退款");
                    tvPay.setText("评价");
                    break;
                // The three statuses share one branch: the bottom bar and address are hidden and
                // the refund section is shown.
                case "全额退":// 全额退
                case "部分退":// 部分退
                case "已过期":// 已过期
                    rlBottom.setVisibility(View.GONE);
                    llShippingAddress.setVisibility(View.GONE);
                    llPayResult.setVisibility(View.GONE);
                    llPayRefund.setVisibility(View.VISIBLE);
                    llRecommend.setVisibility(View.GONE);
                    tvRefundTime.setText("退款中");
                    break;
            }
            // These four fields are filled for every status. tvPrice always ends up showing the
            // order's stored amount, whatever the branch above set.
            tvStatus.setText(orderDetail.getSTATUS());
            tvNum.setText(orderDetail.getORDERCODE());
            tvTime.setText(orderDetail.getDATETIME());
            tvPrice.setText(orderDetail.getMONEY());

        }
    }

    /**
     * 选择支付方式
     *
     * @param type
     */
    private void selectPayType(int type) {
        // Both rows are cleared first so at most one stays selected. A type other than 1 or 2
        // leaves neither selected and keeps the previous selectItem.
        llZhifubao.setSelected(false);
        llWeixin.setSelected(false);

        switch (type) {
            case 1:
                selectItem = 1;
                llZhifubao.setSelected(true);
                break;
            case 2:
                selectItem = 2;
                llWeixin.setSelected(true);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, and the result intent is expected to carry the chosen item
        // under "data".
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 100) {
                // 返回地址
                shippingAddress = (ShippingAddress) data.getSerializableExtra("data");
                tvShippingName.setText(shippingAddress.getSNAME());
                tvShippingAddress.setText(shippingAddress.getADDRESS());

            } else if (requestCode == 101) {
                // 返回优惠券
                discountCoupon = (DiscountCoupon) data.getSerializableExtra("data");
                tvDiscountCoupon.setText("-￥" + discountCoupon.getDiscounts_money());
                // A new coupon changes the total, so the price is recalculated without paying; any
                // pending calculation is cancelled inside calculatePrice.
                calculatePrice(false);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (wechatBroadcastReceiver != null) {
            unregisterReceiver(wechatBroadcastReceiver);
        }
    }
}
