/*
 * Fills a recycler grid from HomeworkCommit items, with each cell showing one homework question's
 * image and status. onCreateViewHolder inflates the cell layout, keeps the parent's Context and
 * wraps the view in a FileHolder. FileHolder.showView picks one of five display states from the
 * item's local compressed path and the homework's submitted, corrected and error flags. Taps on
 * delete and on the status label are handed out through two optional listeners set on the adapter.
 * A tap on the answer label opens WebViewActivity directly using the stored Context.
 */
package com.braratra.student.ui.activity.homework.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.braratra.student.R;
import com.braratra.student.ui.activity.common.WebViewActivity;
import com.braratra.student.ui.activity.homework.HomeworkCommit;
import com.braratra.student.view.AddImageGirdItem;

import custom.frame.ui.adapter.BaseRecyclerAdapter;
import custom.frame.ui.adapter.BaseViewHolder;

import java.util.List;

public class SelectImgAdapter extends BaseRecyclerAdapter<HomeworkCommit> {

    /**
     * Assigned on every onCreateViewHolder call and read by showView for colors and for starting
     * the activity, so it stays null until the first holder is created.
     */
    private Context context;

    public SelectImgAdapter(List<HomeworkCommit> data) {
        super(data);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_select_img_girdlayout_item, parent, false);
        context = parent.getContext();
        return new FileHolder(view);
    }

    public class FileHolder extends BaseViewHolder<HomeworkCommit> {

        @Bind(R.id.view_select_img_item_img)
        AddImageGirdItem addImageGirdItem;
        @Bind(R.id.view_select_img_girdlayout_item_title)
        TextView tvTitle;
        @Bind(R.id.view_select_img_girdlayout_item_answear)
        TextView tvAnswear;
        @Bind(R.id.view_select_img_girdlayout_item_status)
        TextView tvStatus;


        public FileHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void showView(final int position, final HomeworkCommit item) {

            // A non-null compressed path takes priority over every homework flag. It is the only
            // state that shows a local file and attaches a delete action.
            if (item.getLocalMedia().getCompressPath() == null) {
                if (item.getHomework().isSUBMIT()) {
                    if (item.getHomework().isBE_CORRECTED()) {
                        // When the homework is corrected and wrong, the cell shows the correction
                        // picture with a red status and hides the answer label. When it is
                        // corrected and right, the same picture shows with a green status and the
                        // answer label visible.
                        if (item.getHomework().ISERROR()) {
                            tvTitle.setVisibility(View.VISIBLE);
                            tvAnswear.setVisibility(View.INVISIBLE);
                            tvStatus.setVisibility(View.VISIBLE);
                            tvTitle.setText(item.getHomework().getQUESTION_NAME());
                            addImageGirdItem.setImage(true);
                            addImageGirdItem.setFileData(item.getHomework().getCORRECTION_PICURL(), null);
                            tvStatus.setText("订正");
                            tvStatus.setBackgroundColor(ContextCompat.getColor(context, R.color.app_red_auxiliary));
                        } else {
                            tvTitle.setVisibility(View.VISIBLE);
                            tvAnswear.setVisibility(View.VISIBLE);
                            tvStatus.setVisibility(View.VISIBLE);
                            tvTitle.setText(item.getHomework().getQUESTION_NAME());
                            addImageGirdItem.setImage(true);
                            addImageGirdItem.setFileData(item.getHomework().getCORRECTION_PICURL(), null);
                            tvStatus.setText("正确");
                            tvStatus.setBackgroundColor(ContextCompat.getColor(context, R.color.app_green2_auxiliary));
                        }
                    } else {
                        // Submitted but not yet corrected shows the original answer picture with
                        // an orange status.
                        tvTitle.setVisibility(View.VISIBLE);
                        tvAnswear.setVisibility(View.INVISIBLE);
                        tvStatus.setVisibility(View.VISIBLE);
                        tvTitle.setText(item.getHomework().getQUESTION_NAME());
                        addImageGirdItem.setImage(true);
                        addImageGirdItem.setFileData(item.getHomework().getANSWER_PICURL(), null);
                        tvStatus.setText("批改中");
                        tvStatus.setBackgroundColor(ContextCompat.getColor(context, R.color.app_orange_auxiliary));
                    }
                } else {
                    // Not submitted and no local image leaves an empty image item with all three
                    // labels hidden.
                    addImageGirdItem.setImage(false);
                    tvAnswear.setVisibility(View.INVISIBLE);
                    tvStatus.setVisibility(View.INVISIBLE);
                    tvTitle.setVisibility(View.INVISIBLE);
                }
            } else {
                tvTitle.setVisibility(View.VISIBLE);
                tvAnswear.setVisibility(View.INVISIBLE);
                tvStatus.setVisibility(View.INVISIBLE);
                tvTitle.setText(item.getHomework().getQUESTION_NAME());
                addImageGirdItem.setImage(true);
                addImageGirdItem.setFileData("file://" + item.getLocalMedia().getCompressPath(), new AddImageGirdItem.OnDeleteListener() {
                    @Override
                    public void onDelete() {
                        deleteItemByAnim(position);
                        if (onSelectImgDeleteListener != null) {
                            onSelectImgDeleteListener.onDelete(item);
                        }
                    }
                });
            }

            // Both click listeners are reattached on every bind so they capture the current item
            // and position instead of those of a recycled cell.
            tvStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onCorrectListener != null) {
                        onCorrectListener.onCorrect(item, position);
                    }
                }
            });

            tvAnswear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the context saved in onCreateViewHolder and passes the answer URL plus
                    // an empty title extra.
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("tvTitle", "");
                    intent.putExtra("url", item.getHomework().getANSWERURL());
                    context.startActivity(intent);
                }
            });

        }
    }

    /**
     * Optional; the delete callback checks for null before calling it.
     */
    OnSelectImgDeleteListener onSelectImgDeleteListener = null;

    public void setOnSelectImgDeleteListener(OnSelectImgDeleteListener onSelectImgDeleteListener) {
        this.onSelectImgDeleteListener = onSelectImgDeleteListener;
    }

    OnCorrectListener onCorrectListener = null;

    public void setOnCorrectListener(OnCorrectListener onCorrectListener) {
        this.onCorrectListener = onCorrectListener;
    }

    /**
     * Called with the item whose local image was deleted from its cell.
     */
    public interface OnSelectImgDeleteListener {
        public void onDelete(HomeworkCommit item);
    }

    /**
     * Called with the item and its bound position when the status label is tapped.
     */
    public interface OnCorrectListener {
        public void onCorrect(HomeworkCommit item, int position);
    }
}
