/*
 * Lists the courses of one order in a RecyclerView. onCreateViewHolder inflates one row per
 * holder. Each MyHolder writes an OrderCourse's code, price, dates, times, teacher and lecture
 * count into its text views when the base adapter calls showView. BaseRecyclerAdapter holds the
 * list, which is handed in through the constructor.
 */
package com.braratra.student.ui.activity.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.braratra.student.R;

import custom.base.entity.order.OrderCourse;
import custom.frame.ui.adapter.BaseRecyclerAdapter;
import custom.frame.ui.adapter.BaseViewHolder;

import java.util.List;

public class OrderDetailAdapter extends BaseRecyclerAdapter<OrderCourse> {

    private Context context;

    public OrderDetailAdapter(List<OrderCourse> data) {
        super(data);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the row itself, but inflating
        // against the parent still applies its layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_order_detail_item, parent, false);
        context = parent.getContext();
        return new MyHolder(view);
    }

    /**
     * Non-static, so each holder keeps a reference to its adapter. The field names must match the
     * binder, which assigns them directly.
     */
    public class MyHolder extends BaseViewHolder<OrderCourse> {
        @Bind(R.id.view_order_detail_item_title)
        TextView tvTitle;
        @Bind(R.id.view_order_detail_item_price)
        TextView tvPrice;
        @Bind(R.id.view_order_detail_item_start_date)
        TextView tvStartDate;
        @Bind(R.id.view_order_detail_item_end_date)
        TextView tvEndDate;
        @Bind(R.id.view_order_detail_item_start_time)
        TextView tvStartTime;
        @Bind(R.id.view_order_detail_item_end_time)
        TextView tvEndTime;
        @Bind(R.id.view_order_detail_item_name)
        TextView tvName;
        @Bind(R.id.view_order_detail_item_order_detail_count)
        TextView tvCourseCount;

        public MyHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void showView(int position, OrderCourse bean) {
            tvTitle.setText(bean.getCOURSECODE());
            // The price is prefixed with the yuan sign, so a SALEOUT of 199 reads ￥199. String
            // concatenation turns a null value into the text null.
            tvPrice.setText("￥" + bean.getSALEOUT());
            tvStartDate.setText(bean.getSTARTDATE());
            tvEndDate.setText(bean.getENDDATE());
            tvStartTime.setText(bean.getSTARTTIME());
            tvEndTime.setText(bean.getENDTIME());
            tvName.setText("授课老师：" + bean.getNAME());
            // The count is wrapped in 共 … 讲, so a count of 12 reads 共 12 讲.
            tvCourseCount.setText("共 " + bean.getJs() + " 讲");
        }
    }
}
