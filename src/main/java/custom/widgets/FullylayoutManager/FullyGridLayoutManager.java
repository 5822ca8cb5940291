package custom.widgets.FullylayoutManager;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * Grid manager whose RecyclerView measures all its rows (wrap_content, through the support
 * library's auto-measure), for use inside a scrolling parent.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
