/*
 * Shows Area items in a RecyclerView, one row per item, and each row shows only the item's name.
 * The base adapter gets OrderHolder rows from onCreateViewHolder. It then passes each position and
 * item to showView, which writes the name into the bound TextView.
 */
package com.braratra.student.ui.dialog.area;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.braratra.student.R;

import custom.frame.ui.adapter.BaseRecyclerAdapter;
import custom.frame.ui.adapter.BaseViewHolder;

import java.util.List;

public class ProvinceAdapter extends BaseRecyclerAdapter<Area> {

    /**
     * Refreshed from the parent every time a row is created.
     */
    private Context context;

    public ProvinceAdapter(List<Area> mDataList) {
        super(mDataList);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_area_item, parent, false);
        context = parent.getContext();
        return new OrderHolder(view);
    }

    public class OrderHolder extends BaseViewHolder<Area> {
        @Bind(R.id.view_city_item_name)
        TextView tvName;

        public OrderHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void showView(int position, Area item) {
            tvName.setText(item.getName());
        }
    }
}
