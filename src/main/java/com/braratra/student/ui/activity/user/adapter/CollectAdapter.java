/*
 * Lists collected courses as RecyclerView rows: onCreateViewHolder inflates a row and keeps the
 * parent's Context, and MyHolder.showView writes course code, dates, times, lecturer, price and
 * lesson count. Tapping the delete icon opens a confirmation dialog whose confirm button reports
 * the item and its position to the listener from setOnDeleteClickListener. The dialog handler
 * reads the adapter's context and listener at tap time.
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

import custom.base.entity.Collect;
import custom.frame.ui.adapter.BaseRecyclerAdapter;
import custom.frame.ui.adapter.BaseViewHolder;
import custom.frame.ui.dialog.SimpleHintDialog;
import custom.frame.ui.dialog.listener.OnEnterClickListener;

import java.util.List;

public class CollectAdapter extends BaseRecyclerAdapter<Collect> {

    /**
     * Null until set; a confirmed removal is then ignored.
     */
    private OnDeleteClickListener onDeleteClickListener=null;
    /**
     * Replaced with the parent's Context on each onCreateViewHolder call and used to build the
     * dialog.
     */
    private Context context;

    public CollectAdapter(List<Collect> list) {
        super(list);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_collect_item,
                parent,false);
        context = parent.getContext();
        return new MyHolder(v);
    }

    public class MyHolder extends BaseViewHolder<Collect>{
        @Bind(R.id.view_collect_item_title)
        TextView tvTitle;
        @Bind(R.id.view_collect_item_start_date)
        TextView tvStartDate;
        @Bind(R.id.view_collect_item_end_date)
        TextView tvEndDate;
        @Bind(R.id.view_collect_item_start_time)
        TextView tvStartTime;
        @Bind(R.id.view_collect_item_end_time)
        TextView tvEndTime;
        @Bind(R.id.view_collect_item_name)
        TextView tvName;
        @Bind(R.id.view_collect_item_price)
        TextView tvPrice;
        @Bind(R.id.view_collect_item_course_count)
        TextView tvCount;
        @Bind(R.id.view_collect_item_delete)
        ImageView ivDelete;

        public MyHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void showView(final int position,final Collect item) {
            tvTitle.setText(item.getCOURSECODE());
            tvStartDate.setText(item.getSTARTDATE());
            tvEndDate.setText(item.getENDDATE());
            tvStartTime.setText(item.getSTARTTIME());
            tvEndTime.setText(item.getENDTIME());
            tvName.setText("主讲："+ item.getNAME());
            tvPrice.setText("￥"+item.getSALEOUT());
            // The parentheses make the two counts combine before being joined with the text, so
            // numeric counts 3 and 5 give 8 rather than 35.
            tvCount.setText("共"+(item.getMXCOUNT()+item.getVDCOUNT())+"讲");
            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A fresh dialog per tap; only its confirm button, through onEnter, reaches
                    // the listener.
                    SimpleHintDialog simpleHintDialog = new SimpleHintDialog(context);
                    simpleHintDialog.setEnterBtnTxt("取消收藏");
                    simpleHintDialog.setContentString("是否取消收藏该课程？");
                    simpleHintDialog.setOnEnterClickListener(new OnEnterClickListener() {
                        @Override
                        public void onEnter() {
                            if (onDeleteClickListener != null) {
                                // position is the value captured when the row was last bound, so
                                // the caller receives the index from that bind.
                                onDeleteClickListener.onDeleteClick(item, position);
                            }
                        }
                    });
                    simpleHintDialog.show();
                }
            });
        }
    }

    public void setOnDeleteClickListener(OnDeleteClickListener onDeleteClickListener) {
        this.onDeleteClickListener = onDeleteClickListener;
    }

    /**
     * The adapter only forwards the confirmed item and its bound position; removing it from the
     * list is left to the implementer.
     */
    public interface OnDeleteClickListener{
        void onDeleteClick(Collect data,int position);
    }
}
