/*
 * Shows a list of Country entries: onCreateViewHolder inflates view_country_item for each row and
 * wraps it in an OrderHolder. ButterKnife binds the holder's tvName, and showView sets it to the
 * country's name. The dialog passes its countryList to the constructor and calls
 * notifyDataSetChanged after filling that list.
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

public class CountryAdapter extends BaseRecyclerAdapter<Country> {

    private Context context;

    public CountryAdapter(List<Country> dataset) {
        super(dataset);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_country_item, parent, false);
        context=parent.getContext();
        return new OrderHolder(view);
    }

    public class OrderHolder extends BaseViewHolder<Country>{

        @Bind(R.id.view_country_item_name)
        TextView tvName;

        public OrderHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void showView(final int position, final Country item) {
            tvName.setText(item.getName());
        }
    }

}
