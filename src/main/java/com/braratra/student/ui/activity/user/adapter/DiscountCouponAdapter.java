/*
 * Displays discount coupons in a RecyclerView: onCreateViewHolder inflates one coupon row per
 * holder, and showView writes the amount and an expiry line. The rows have no click handling.
 */
package com.braratra.student.ui.activity.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.braratra.student.R;

import custom.base.entity.DiscountCoupon;
import custom.frame.ui.adapter.BaseRecyclerAdapter;
import custom.frame.ui.adapter.BaseViewHolder;

import java.util.List;

public class DiscountCouponAdapter extends BaseRecyclerAdapter<DiscountCoupon> {

    private Context context;

    public DiscountCouponAdapter(List<DiscountCoupon> list) {
        super(list);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.
                view_discount_coupon_item,parent,false);
        // Reset from the parent on each holder creation.
        context = parent.getContext();
        return new MyHolder(v);
    }

    public class MyHolder extends BaseViewHolder<DiscountCoupon>{

        @Bind(R.id.view_discount_coupon_item_sum)
        TextView tvSum;
        @Bind(R.id.view_discount_coupon_item_date)
        TextView tvDate;

        public MyHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void showView(final int position,final DiscountCoupon item) {
            // Discounts_money is shown as returned, with no currency sign added.
            tvSum.setText(item.getDiscounts_money());
            // The label text is joined to End_datetime as given, with no date formatting here.
            tvDate.setText("有效期："+ item.getEnd_datetime());
        }
    }
}
