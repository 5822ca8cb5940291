/*
 * An ImageView whose only addition is displayImage, which passes the url, this view and the
 * placeholder resource to the shared ImageLoadUtil instance; loading and placeholder handling
 * happen there.
 */
package custom.widgets.image;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import custom.base.utils.ImageLoadUtil;

/**
 * ImageView that loads its url asynchronously, showing the placeholder while loading or on failure.
 */
public class SyncImageView extends ImageView {

    public SyncImageView(Context context) {
        super(context);
    }

    public SyncImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SyncImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void displayImage(String url, int placeholderRes) {
        ImageLoadUtil.getInstance().displayImage(url, this, placeholderRes);
    }
}
