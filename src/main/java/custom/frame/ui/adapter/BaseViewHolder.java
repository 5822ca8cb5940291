/*
 * ViewHolder base that binds its annotated fields to the item view in the constructor, so a
 * subclass's fields are ready before showView is called.
 */
package custom.frame.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

/**
 * ViewHolder 基类：创建时绑定子类的 @Bind 控件
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * position 为数据下标
     */
    public abstract void showView(int position, T item);
}
