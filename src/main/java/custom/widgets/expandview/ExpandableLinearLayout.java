/*
 * A LinearLayout subclass that adds no behaviour of its own: each constructor passes straight to
 * the matching LinearLayout constructor, so showing or hiding its content is left to view
 * visibility.
 */
package custom.widgets.expandview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 可展开的LinearLayout容器；代码只绑定它，展开收起由可见性决定
 */
public class ExpandableLinearLayout extends LinearLayout {

    public ExpandableLinearLayout(Context context) {
        super(context);
    }

    public ExpandableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
