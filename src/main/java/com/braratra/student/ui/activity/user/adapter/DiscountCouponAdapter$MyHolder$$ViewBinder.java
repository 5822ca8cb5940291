/*
 * Binds the two coupon-row TextViews, amount and date, into a DiscountCouponAdapter.MyHolder and
 * clears them on unbind.
 */
package com.braratra.student.ui.activity.user.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.braratra.student.R;

public class DiscountCouponAdapter$MyHolder$$ViewBinder<T extends DiscountCouponAdapter.MyHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id or a view that is not a TextView fails here, with the quoted field named in the
    // error.
    view = finder.findRequiredView(source, R.id.view_discount_coupon_item_sum, "field 'tvSum'");
    target.tvSum = finder.castView(view, R.id.view_discount_coupon_item_sum, "field 'tvSum'");
    view = finder.findRequiredView(source, R.id.view_discount_coupon_item_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.view_discount_coupon_item_date, "field 'tvDate'");
  }

  @Override public void unbind(T target) {
    target.tvSum = null;
    target.tvDate = null;
  }
}
