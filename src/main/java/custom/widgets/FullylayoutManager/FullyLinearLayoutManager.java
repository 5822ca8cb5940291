package custom.widgets.FullylayoutManager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Linear manager whose RecyclerView measures all its items (wrap_content, through the support
 * library's auto-measure), for use inside a scrolling parent.
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    /**
     * A scrolling parent measures with an unspecified size that still carries its own size as a
     * hint (API 23+); all items are laid out, not only those within that hint.
     */
    @Override
    protected int getExtraLayoutSpace(RecyclerView.State state) {
        int mode = getOrientation() == VERTICAL ? getHeightMode() : getWidthMode();
        return mode == View.MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE / 4 : super.getExtraLayoutSpace(state);
    }
}
