/*
 * Shows notices in a RecyclerView: onCreateViewHolder inflates a row per holder and stores the
 * parent's Context, and showView writes the title and content and toggles a read marker from the
 * notice's BESAW flag.
 */
package com.braratra.student.ui.activity.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.braratra.student.R;

import custom.base.entity.Notice;
import custom.frame.ui.adapter.BaseRecyclerAdapter;
import custom.frame.ui.adapter.BaseViewHolder;

import java.util.List;

public class NoticeAdapter extends BaseRecyclerAdapter<Notice> {

    private Context context;

    public NoticeAdapter(List<Notice> list) {
        super(list);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_notice_item,
                parent,false);
        context = parent.getContext();
        return new MyHolder(v);
    }

    public class MyHolder extends BaseViewHolder<Notice>{
        @Bind(R.id.view_notice_item_title)
        TextView tvTitle;
        @Bind(R.id.view_notice_item_time)
        TextView tvTime;
        @Bind(R.id.view_notice_item_content)
        TextView tvContent;
        @Bind(R.id.view_notice_item_read)
        TextView tvRead;

        public MyHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void showView(int position, Notice item) {
            tvTitle.setText(item.getMSGTITLE());
            tvContent.setText(item.getMSGCOUNTENT());
            // Only the string "1" hides tvRead, and GONE also frees its space in the layout; null
            // or any other value shows it, and the constant-first equals avoids a
            // NullPointerException.
            if ("1".equals(item.getBESAW()))
                tvRead.setVisibility(View.GONE);
            else
                tvRead.setVisibility(View.VISIBLE);
        }
    }
}
