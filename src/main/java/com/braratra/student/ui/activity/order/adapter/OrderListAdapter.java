/*
 * Shows a user's orders as RecyclerView rows. Each MyHolder writes the order's title, date and
 * amount, and turns the STATUS text into a coloured label and an optional action button. The
 * colours come from the adapter's context field, captured when a holder is created. So
 * onCreateViewHolder must have run before any showView, which the RecyclerView's create-then-bind
 * order gives.
 */
package com.braratra.student.ui.activity.order.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.braratra.student.R;

import custom.base.entity.order.Order;
import custom.frame.ui.adapter.BaseRecyclerAdapter;
import custom.frame.ui.adapter.BaseViewHolder;

import java.util.List;

public class OrderListAdapter extends BaseRecyclerAdapter<Order> {

    private Context context;

    public OrderListAdapter(List<Order> data) {
        super(data);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_order_item, parent, false);
        // showView reads this field to resolve colour resources.
        context = parent.getContext();
        return new MyHolder(view);
    }

    public class MyHolder extends BaseViewHolder<Order> {
        @Bind(R.id.view_order_item_title)
        TextView tvTitle;
        @Bind(R.id.view_order_item_status)
        TextView tvStatus;
        @Bind(R.id.view_order_item_date)
        TextView tvDate;
        @Bind(R.id.view_order_item_price)
        TextView tvPrice;
        @Bind(R.id.view_order_item_pay)
        TextView tvPay;

        public MyHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void showView(int position, Order order) {
            tvTitle.setText(order.getTITLESTR());
            // A switch on a String compares with equals, and a null STATUS throws
            // NullPointerException before any case is tried.
            switch (order.getSTATUS()){
                // Paid orders get a green label and a visible button reading 查看订单.
                case "已支付":
                    tvStatus.setText("已支付");
                    tvStatus.setTextColor(ContextCompat.getColor(context, R.color.app_green1_auxiliary));
                    // Visibility is set in every branch because holders are reused. A button
                    // hidden for a refunded row must be shown again when the holder is rebound to
                    // a paid one.
                    tvPay.setVisibility(View.VISIBLE);
                    tvPay.setText("查看订单");
                    break;
                // Refunded orders have no action, so the button is hidden with GONE and takes no
                // space.
                case "已退款":
                    tvStatus.setText("已退款");
                    tvStatus.setTextColor(ContextCompat.getColor(context, R.color.app_txt_explain));
                    tvPay.setVisibility(View.GONE);
                    break;
                // Unpaid orders show an orange label and the 去支付 button.
                case "未支付":
                    tvStatus.setText("未支付");
                    tvStatus.setTextColor(ContextCompat.getColor(context, R.color.app_btn_orange));
                    tvPay.setVisibility(View.VISIBLE);
                    tvPay.setText("去支付");
                    break;
                // Any other status text, for example an empty string, shows as 异常 in red with no
                // button.
                default:
                    tvStatus.setText("异常");
                    tvStatus.setTextColor(ContextCompat.getColor(context, R.color.app_btn_red));
                    tvPay.setVisibility(View.GONE);
                    break;
            }

            tvDate.setText(order.getDATETIME());
            tvPrice.setText(order.getMONEY());
        }
    }
}
