/*
 * Holds the contract each pager page implements to hand over its own scrollable view.
 */
package custom.widgets.headerViewpager;

import android.view.View;

public class HeaderScrollHelper {

    /**
     * 头部+ViewPager容器中，每页提供自己的可滚动View
     */
    public interface ScrollableContainer {
        View getScrollableView();
    }
}
