/*
 * Shows a list of shipping addresses as RecyclerView rows: onCreateViewHolder inflates one row and
 * records the parent's Context, and MyHolder.showView fills the row and attaches edit and delete
 * handlers. Edit opens AddEditAddressActivity with the address, while delete asks for confirmation
 * in a dialog and then hands the item and its position to the listener set through
 * setOnDeleteClickListener. Both handlers read the adapter's context and listener fields at click
 * time, not at bind time.
 */
package com.braratra.student.ui.activity.user.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.braratra.student.R;
import com.braratra.student.ui.activity.user.AddEditAddressActivity;

import custom.base.entity.ShippingAddress;
import custom.frame.ui.adapter.BaseRecyclerAdapter;
import custom.frame.ui.adapter.BaseViewHolder;
import custom.frame.ui.dialog.SimpleHintDialog;
import custom.frame.ui.dialog.listener.OnEnterClickListener;

import java.util.List;

public class AddressAdapter extends BaseRecyclerAdapter<ShippingAddress> {

    /**
     * Stays null until setOnDeleteClickListener is called; a confirmed delete with no listener
     * then does nothing.
     */
    private OnDeleteClickListener onDeleteClickListener=null;
    /**
     * Overwritten on every onCreateViewHolder call with the parent's Context; the click handlers
     * use it to start the edit screen and to build the dialog.
     */
    private Context context;

    public AddressAdapter(List<ShippingAddress> list) {
        super(list);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent) {
        // Passing false for attach-to-root takes the parent's layout params but leaves adding the
        // row to the RecyclerView.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_address_item,
                parent,false);
        context = parent.getContext();
        return new MyHolder(v);
    }

    public class MyHolder extends BaseViewHolder<ShippingAddress>{

        @Bind(R.id.view_address_item_name)
        TextView tvName;
        @Bind(R.id.view_address_item_phone)
        TextView tvPhone;
        @Bind(R.id.view_address_item_address)
        TextView tvAddress;
        @Bind(R.id.view_address_item_default_icon)
        ImageView ivIcon;
        @Bind(R.id.view_address_item_edit)
        TextView tvEdit;
        @Bind(R.id.view_address_item_delete)
        TextView tvDelete;

        public MyHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void showView(final int position,final ShippingAddress item) {
            tvName.setText(item.getSNAME());
            tvPhone.setText(item.getPHONE());
            tvAddress.setText(item.getREGIONS()+item.getADDRESS());
            // The constant comes first so a null ISDEFAULT falls through to the unselected icon
            // instead of throwing; any value other than "1" counts as not default.
            if ("1".equals(item.getISDEFAULT()))
                ivIcon.setImageResource(R.drawable.ic_orange_select);
            else
                ivIcon.setImageResource(R.drawable.ic_unselect);
            tvEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(context, AddEditAddressActivity.class);
                    // type 2: edit an existing address
                    intent.putExtra("type", 2);
                    // The whole ShippingAddress goes into the extra, which requires the entity to
                    // be Serializable or Parcelable.
                    intent.putExtra("shippingAddress", item);
                    context.startActivity(intent);
                }
            });
            tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A new dialog is built on each tap, and only its onEnter callback reaches the
                    // delete listener.
                    SimpleHintDialog simpleHintDialog = new SimpleHintDialog(context);
                    simpleHintDialog.setEnterBtnTxt("删除");
                    simpleHintDialog.setContentString("是否删除该地址？");
                    simpleHintDialog.setOnEnterClickListener(new OnEnterClickListener() {
                        @Override
                        public void onEnter() {
                            if (onDeleteClickListener != null) {
                                // position is the value passed to showView when this row was last
                                // bound, captured through the final parameter.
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
     * onEnter only forwards the confirmed item and its bound position here; removing it from the
     * list is left to the implementer.
     */
    public interface OnDeleteClickListener{
        void onDeleteClick(ShippingAddress data,int position);
    }
}
