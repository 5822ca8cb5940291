/*
 * Shows a portrait cropped to a circle. displayImage either shows the launcher icon or starts an
 * asynchronous load that uses that icon as the placeholder. onDraw clips every frame to the
 * largest circle centred in the view before ImageView draws the image.
 */
package custom.widgets.image;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.braratra.student.R;

import custom.base.utils.ImageLoadUtil;
import custom.base.utils.TxtUtil;

/**
 * Round portrait: the image is clipped to a circle; an empty url shows the default portrait.
 */
public class PortraitRoundImageView extends ImageView {

    private final Path clip = new Path();

    public PortraitRoundImageView(Context context) {
        this(context, null);
    }

    public PortraitRoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PortraitRoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // FIT_CENTER is ImageView's default, so unless the layout chose another scale type the
        // image is cropped to fill the square behind the circle.
        if (getScaleType() == ScaleType.FIT_CENTER) {
            setScaleType(ScaleType.CENTER_CROP);
        }
    }

    public void displayImage(String url) {
        if (TxtUtil.isEmpty(url)) {
            setImageResource(R.mipmap.ic_launcher);
        } else {
            ImageLoadUtil.getInstance().displayImage(url, this, R.mipmap.ic_launcher);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clip.reset();
        // The radius is half the shorter side, so a 100x60 view gets a circle of radius 30 centred
        // at (50, 30).
        clip.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        // The save and restore pair keeps the clip from leaking into drawing done after this view.
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
