/*
 * Shows trolley items as RecyclerView rows and reports row actions to the caller.
 * onCreateViewHolder inflates the row layout and keeps the parent's Context, which the inner
 * MyHolder later needs for its confirm dialog. showView fills the row from a Trolley and wires its
 * two image buttons. A tap on the select image goes straight to the select listener. A tap on
 * delete first opens a confirm dialog and calls the delete listener only when its confirm button
 * is pressed. Both listeners are optional and are read at tap time.
 */
package com.braratra.student.ui.activity.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.braratra.student.R;

import custom.base.entity.order.Trolley;
import custom.frame.ui.adapter.BaseRecyclerAdapter;
import custom.frame.ui.adapter.BaseViewHolder;
import custom.frame.ui.dialog.SimpleHintDialog;
import custom.frame.ui.dialog.listener.OnEnterClickListener;

import java.util.List;

public class TrolleyAdapter extends BaseRecyclerAdapter<Trolley> {
    /**
     * Assigned on each onCreateViewHolder call, so it is null until the first row is created; the
     * delete dialog reads it only when tapped.
     */
    private Context context;
    public TrolleyAdapter(List<Trolley> dataSet) {
        super(dataSet);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_trolley_item, parent, false);
        context=parent.getContext();
        return new MyHolder(view);
    }

    private OnTrolleyDeleteClickListener onTrolleyDeleteClickListener = null;
    private OnSelectClickListener   onSelectClickListener=null;
    public void setOnTrolleyDeleteClickListener(OnTrolleyDeleteClickListener onTrolleyDeleteClickListener) {
        this.onTrolleyDeleteClickListener = onTrolleyDeleteClickListener;
    }
    public void setOnSelectClickListener(OnSelectClickListener onSelectClickListener) {
        this.onSelectClickListener = onSelectClickListener;
    }

    public interface OnTrolleyDeleteClickListener {
        void onTrolleyDeleteClick(Trolley trolley, int position);
    }
    public interface OnSelectClickListener {
        void OnSelectClick(Trolley trolley, int position);
    }

    /**
     * An inner, not static, class, so each holder reads the adapter's current context and
     * listeners when a tap happens.
     */
    public  class MyHolder extends BaseViewHolder<Trolley> {
        @Bind(R.id.view_trolley_item_select)        ImageView ivSelect;
        @Bind(R.id.view_trolley_item_title)         TextView  tvTitle;
        @Bind(R.id.view_trolley_item_start_date)    TextView  tvStartDate;
        @Bind(R.id.view_trolley_item_end_date)      TextView  tvEndDate;
        @Bind(R.id.view_trolley_item_start_time)    TextView  tvStartTime;
        @Bind(R.id.view_trolley_item_end_time)      TextView  tvEndTime;
        @Bind(R.id.view_trolley_item_name)          TextView  tvName;
        @Bind(R.id.view_trolley_item_price)         TextView  tvPrice;
        @Bind(R.id.view_trolley_item_course_count)  TextView  tvCount;
        @Bind(R.id.view_trolley_item_delete)        ImageView ivDelete;

        public MyHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void showView(final int position, final Trolley item) {
            if (item.isSelect()) ivSelect.setImageResource(R.drawable.ic_orange_select);
            else ivSelect.setImageResource(R.drawable.ic_unselect);
            tvTitle.setText(item.getCOURSECODE());
            tvStartDate.setText(item.getSTARTDATE());
            tvEndDate.setText(item.getENDDATE());
            tvStartTime.setText(item.getSTARTTIME());
            tvEndTime.setText(item.getENDTIME());
            // The yen sign is prefixed to the raw sale value, so a SALEOUT of 199 shows as ￥199.
            tvPrice.setText("￥"+item.getSALEOUT());
            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Nothing is removed here; the dialog only forwards the confirmed choice, and
                    // changing the data set is left to the delete listener.
                    SimpleHintDialog simpleHintDialog = new SimpleHintDialog(context);
                    simpleHintDialog.setEnterBtnTxt("删除");
                    simpleHintDialog.setContentString("是否删除该课程？");
                    simpleHintDialog.setOnEnterClickListener(new OnEnterClickListener() {
                        @Override
                        public void onEnter() {
                            if (onTrolleyDeleteClickListener != null) {
                                onTrolleyDeleteClickListener.onTrolleyDeleteClick(item, position);
                            }
                        }
                    });
                    simpleHintDialog.show();

                }
            });
            ivSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onSelectClickListener != null) {
                        onSelectClickListener.OnSelectClick(item, position);
                    }
                }
            });
        }
    }
}
