package custom.widgets.FullylayoutManager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * Linear manager whose RecyclerView measures all its items (wrap_content, through the support
 * library's auto-measure), for use inside a scrolling parent.
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
