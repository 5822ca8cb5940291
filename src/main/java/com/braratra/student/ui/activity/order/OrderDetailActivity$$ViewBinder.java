/*
 * Wires the order detail activity's view fields to the views in its inflated layout using
 * ButterKnife. bind looks up each view by resource id in the given source, casts it to the type of
 * the matching field, and stores it on the target. unbind sets the same thirty fields back to
 * null. bind must run before any of these fields are read, because they are null until then. After
 * unbind the target no longer holds references to the views.
 */
package com.braratra.student.ui.activity.order;

import android.view.View;

import butterknife.ButterKnife;

import com.braratra.student.R;

/**
 * T is bounded by OrderDetailActivity, and this class is in the same package, so it can assign the
 * activity's package-private view fields directly.
 */
public class OrderDetailActivity$$ViewBinder<T extends OrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps. findRequiredView looks the id up in source and fails with an error
   * built from the quoted field description if no such view exists. castView then converts the
   * view to the field's declared type and fails with the same description if the view has a
   * different type. The single local view variable is reused for every lookup.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The first two bindings are the payment method rows that selectPayType toggles. Their order
    // relative to the other bindings does not matter, because each lookup is independent.
    view = finder.findRequiredView(source, R.id.act_order_detail_zhifubao, "field 'llZhifubao'");
    target.llZhifubao = finder.castView(view, R.id.act_order_detail_zhifubao, "field 'llZhifubao'");
    view = finder.findRequiredView(source, R.id.act_order_detail_weixin, "field 'llWeixin'");
    target.llWeixin = finder.castView(view, R.id.act_order_detail_weixin, "field 'llWeixin'");
    view = finder.findRequiredView(source, R.id.act_order_detail_recyclerview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.act_order_detail_recyclerview, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.act_order_detail_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.act_order_detail_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.act_order_detail_num, "field 'tvNum'");
    target.tvNum = finder.castView(view, R.id.act_order_detail_num, "field 'tvNum'");
    view = finder.findRequiredView(source, R.id.act_order_detail_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.act_order_detail_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.act_order_detail_address_layout, "field 'llShippingAddress'");
    target.llShippingAddress = finder.castView(view, R.id.act_order_detail_address_layout, "field 'llShippingAddress'");
    view = finder.findRequiredView(source, R.id.act_order_detail_name, "field 'tvShippingName'");
    target.tvShippingName = finder.castView(view, R.id.act_order_detail_name, "field 'tvShippingName'");
    view = finder.findRequiredView(source, R.id.act_order_detail_address, "field 'tvShippingAddress'");
    target.tvShippingAddress = finder.castView(view, R.id.act_order_detail_address, "field 'tvShippingAddress'");
    view = finder.findRequiredView(source, R.id.act_order_detail_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.act_order_detail_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.act_order_detail_discount_coupon_price_layout, "field 'llDiscountCouponPrice'");
    target.llDiscountCouponPrice = finder.castView(view, R.id.act_order_detail_discount_coupon_price_layout, "field 'llDiscountCouponPrice'");
    view = finder.findRequiredView(source, R.id.act_order_detail_discount_coupon_code_layout, "field 'llDiscountCode'");
    target.llDiscountCode = finder.castView(view, R.id.act_order_detail_discount_coupon_code_layout, "field 'llDiscountCode'");
    view = finder.findRequiredView(source, R.id.act_order_detail_discount_coupon_price, "field 'tvDiscountCoupon'");
    target.tvDiscountCoupon = finder.castView(view, R.id.act_order_detail_discount_coupon_price, "field 'tvDiscountCoupon'");
    view = finder.findRequiredView(source, R.id.act_order_detail_discount_code, "field 'tvDiscountCode'");
    target.tvDiscountCode = finder.castView(view, R.id.act_order_detail_discount_code, "field 'tvDiscountCode'");
    // This view is cast to ExpandableLinearLayout, so the layout must declare that widget type for
    // this id; a plain LinearLayout here would fail the cast.
    view = finder.findRequiredView(source, R.id.act_order_detail_discount_code_price_layout, "field 'expandableLinearLayout'");
    target.expandableLinearLayout = finder.castView(view, R.id.act_order_detail_discount_code_price_layout, "field 'expandableLinearLayout'");
    view = finder.findRequiredView(source, R.id.act_order_detail_discount_code_price, "field 'tvDiscountCodePrice'");
    target.tvDiscountCodePrice = finder.castView(view, R.id.act_order_detail_discount_code_price, "field 'tvDiscountCodePrice'");
    view = finder.findRequiredView(source, R.id.act_order_detail_discount_price, "field 'tvDiscountPrice'");
    target.tvDiscountPrice = finder.castView(view, R.id.act_order_detail_discount_price, "field 'tvDiscountPrice'");
    view = finder.findRequiredView(source, R.id.act_order_detail_pay, "field 'tvPay'");
    target.tvPay = finder.castView(view, R.id.act_order_detail_pay, "field 'tvPay'");
    view = finder.findRequiredView(source, R.id.act_order_detail_no_pay, "field 'llNoPay'");
    target.llNoPay = finder.castView(view, R.id.act_order_detail_no_pay, "field 'llNoPay'");
    view = finder.findRequiredView(source, R.id.act_order_detail_pay_result, "field 'llPayResult'");
    target.llPayResult = finder.castView(view, R.id.act_order_detail_pay_result, "field 'llPayResult'");
    view = finder.findRequiredView(source, R.id.act_order_detail_pay_refund, "field 'llPayRefund'");
    target.llPayRefund = finder.castView(view, R.id.act_order_detail_pay_refund, "field 'llPayRefund'");
    view = finder.findRequiredView(source, R.id.act_order_detail_price2, "field 'tvPrice2'");
    target.tvPrice2 = finder.castView(view, R.id.act_order_detail_price2, "field 'tvPrice2'");
    view = finder.findRequiredView(source, R.id.act_order_detail_discount_coupon_price2, "field 'tvDiscountPrice2'");
    target.tvDiscountPrice2 = finder.castView(view, R.id.act_order_detail_discount_coupon_price2, "field 'tvDiscountPrice2'");
    view = finder.findRequiredView(source, R.id.act_order_detail_discount_code_price2, "field 'tvDiscountCodePrice2'");
    target.tvDiscountCodePrice2 = finder.castView(view, R.id.act_order_detail_discount_code_price2, "field 'tvDiscountCodePrice2'");
    view = finder.findRequiredView(source, R.id.act_order_detail_real_price, "field 'tvRealPrice'");
    target.tvRealPrice = finder.castView(view, R.id.act_order_detail_real_price, "field 'tvRealPrice'");
    view = finder.findRequiredView(source, R.id.act_order_detail_refund_time, "field 'tvRefundTime'");
    target.tvRefundTime = finder.castView(view, R.id.act_order_detail_refund_time, "field 'tvRefundTime'");
    view = finder.findRequiredView(source, R.id.act_order_detail_real_refund_price, "field 'tvRealRefundPrice'");
    target.tvRealRefundPrice = finder.castView(view, R.id.act_order_detail_real_refund_price, "field 'tvRealRefundPrice'");
    view = finder.findRequiredView(source, R.id.act_order_detail_bottom, "field 'rlBottom'");
    target.rlBottom = finder.castView(view, R.id.act_order_detail_bottom, "field 'rlBottom'");
    view = finder.findRequiredView(source, R.id.act_order_detail_recommend, "field 'llRecommend'");
    target.llRecommend = finder.castView(view, R.id.act_order_detail_recommend, "field 'llRecommend'");
    // etRecommend is cast to EditText because the activity reads its typed text, not just its
    // visibility.
    view = finder.findRequiredView(source, R.id.act_order_detail_recommend_phone, "field 'etRecommend'");
    target.etRecommend = finder.castView(view, R.id.act_order_detail_recommend_phone, "field 'etRecommend'");
  }

  /**
   * Clears every field that bind set, in the same order, so the activity stops holding references
   * to its views. The views themselves are left untouched. Any field read after this call is null.
   */
  @Override
  public void unbind(T target) {
    target.llZhifubao = null;
    target.llWeixin = null;
    target.recyclerView = null;
    target.tvStatus = null;
    target.tvNum = null;
    target.tvTime = null;
    target.llShippingAddress = null;
    target.tvShippingName = null;
    target.tvShippingAddress = null;
    target.tvPrice = null;
    target.llDiscountCouponPrice = null;
    target.llDiscountCode = null;
    target.tvDiscountCoupon = null;
    target.tvDiscountCode = null;
    target.expandableLinearLayout = null;
    target.tvDiscountCodePrice = null;
    target.tvDiscountPrice = null;
    target.tvPay = null;
    target.llNoPay = null;
    target.llPayResult = null;
    target.llPayRefund = null;
    target.tvPrice2 = null;
    target.tvDiscountPrice2 = null;
    target.tvDiscountCodePrice2 = null;
    target.tvRealPrice = null;
    target.tvRefundTime = null;
    target.tvRealRefundPrice = null;
    target.rlBottom = null;
    target.llRecommend = null;
    target.etRecommend = null;
  }
}
