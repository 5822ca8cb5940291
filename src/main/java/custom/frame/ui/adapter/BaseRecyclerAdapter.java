/*
 * RecyclerView adapter base that shows header views ahead of the items of a list it holds by
 * reference. Header positions use their own view type and a FrameLayout holder, into which the
 * matching header view is moved on bind. Every other position uses view type 0, built by the
 * one-argument onCreateViewHolder. Click listeners are attached at bind time with the data index
 * (headers excluded), so rows must be rebound when items shift, as deleteItemByAnim does.
 */
package custom.frame.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView 适配器基类：持有外部传入的同一个 list，支持头部视图和条目点击、长按
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    //头部视图的类型
    private static final int TYPE_HEADER = Integer.MIN_VALUE;

    protected List<T> list;
    private final List<View> headerViews = new ArrayList<>();
    private OnItemClickListener<T> onItemClickListener = null;
    private OnItemLongClickListener<T> onItemLongClickListener = null;

    public interface OnItemClickListener<T> {
        /**
         * position 为数据下标（不含头部）
         */
        void onItemClick(View v, int position, T item);
    }

    public interface OnItemLongClickListener<T> {
        void onItemLongClick(View v, int position, T item);
    }

    public BaseRecyclerAdapter(List<T> list) {
        this.list = list;
    }

    /**
     * Builds the holder for data rows; all of them share view type 0.
     */
    public abstract BaseViewHolder onCreateViewHolder(ViewGroup parent);

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            FrameLayout layout = new FrameLayout(parent.getContext());
            layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new HeaderHolder(layout);
        }
        return onCreateViewHolder(parent);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (position < getHeadersCount()) {
            // The header views are swapped into a container, so a recycled header holder shows the current one.
            ViewGroup layout = (ViewGroup) holder.itemView;
            View header = headerViews.get(position);
            // A view can have only one parent, so the header is detached from any earlier
            // container before it is added here.
            if (header.getParent() != layout) {
                layout.removeAllViews();
                if (header.getParent() != null) ((ViewGroup) header.getParent()).removeView(header);
                layout.addView(header);
            }
            return;
        }
        // Converts an adapter position to a list index: with 2 headers, position 5 shows
        // list.get(3).
        final int dataPos = position - getHeadersCount();
        final T item = list.get(dataPos);
        holder.showView(dataPos, item);
        // The listener captures dataPos and item now, but checks for null only at click time, so a
        // listener set later still works.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) onItemClickListener.onItemClick(v, dataPos, item);
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemLongClickListener != null) onItemLongClickListener.onItemLongClick(v, dataPos, item);
                // Returns true, so the long press is consumed even when no listener is set.
                return true;
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getHeadersCount()) return TYPE_HEADER;
        return 0;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so after setList(null) only the headers are shown.
        return getHeadersCount() + (list == null ? 0 : list.size());
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener<T> onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    /**
     * 删除一条数据并播放删除动画，其后的条目重新绑定以更新下标
     */
    public void deleteItemByAnim(int position) {
        // position is a list index. Example: with one header, removing index 2 of 5 removes
        // adapter row 3, then rebinds rows 3 and 4, which are the 2 items now at list index 2 and
        // up.
        list.remove(position);
        notifyItemRemoved(position + getHeadersCount());
        notifyItemRangeChanged(position + getHeadersCount(), list.size() - position);
    }

    public void setList(List<T> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void addHeaderView(View view) {
        headerViews.add(view);
    }

    public void clearHeaderView() {
        headerViews.clear();
    }

    public int getHeadersCount() {
        return headerViews.size();
    }

    /**
     * 头部视图的 ViewHolder
     */
    static class HeaderHolder extends BaseViewHolder<Object> {
        HeaderHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void showView(int position, Object item) {
        }
    }
}
