/*
 * Shows a list of Chair records as cards. onCreateViewHolder inflates view_chair_item and keeps
 * the parent's context. Each MyHolder's showView writes one Chair into its views: the cover into
 * the image view, then the title, the speaker line, and a start line and an end line. The view
 * fields are filled by ChairAdapter$MyHolder$$ViewBinder through the @Bind ids.
 */
package com.braratra.student.ui.activity.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.braratra.student.R;

import custom.base.entity.chair.Chair;
import custom.frame.ui.adapter.BaseRecyclerAdapter;
import custom.frame.ui.adapter.BaseViewHolder;
import custom.widgets.image.SyncImageView;

import java.util.List;

public class ChairAdapter extends BaseRecyclerAdapter<Chair> {

    private Context context;

    public ChairAdapter(List<Chair> list) {
        super(list);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_chair_item, parent, false);
        context = parent.getContext();
        return new MyHolder(itemView);
    }

    public class MyHolder extends BaseViewHolder<Chair> {

        @Bind(R.id.view_chair_item_img)
        SyncImageView syncImageView;//图片

        @Bind(R.id.view_chair_item_title)
        TextView tvTitle;//标题

        @Bind(R.id.view_chair_item_start_time)
        TextView tvStartTime;//开始时间

        @Bind(R.id.view_chair_item_end_time)
        TextView tvEndTime;//结束时间

        @Bind(R.id.view_chair_item_name)
        TextView tvName;//主讲人


        public MyHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void showView(int position, Chair chair) {

            syncImageView.displayImage(chair.getCOVER(), R.drawable.rect_loading_bg);
            // The title view shows the course code value.
            tvTitle.setText(chair.getCOURSECODE());
            tvName.setText("主讲人：" + chair.getNAME());
            // Date and time are joined by two spaces; because this is string concatenation, a null
            // date or time prints as the text null instead of failing.
            tvStartTime.setText("开始时间：" + chair.getSTARTDATE() + "  " + chair.getSTTIME());
            tvEndTime.setText("结束时间：" + chair.getENDDATE() + "  " + chair.getENDTIME());
        }
    }
}
