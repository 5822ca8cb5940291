/*
 * Subclasses implement only end(), which runs each time the animation finishes; start and repeat
 * events are ignored.
 */
package custom.base.anim.adapter;

import android.view.animation.Animation;

/**
 * Animation listener that only reports the end, through end().
 */
public abstract class AnimFinishAdapter implements Animation.AnimationListener {

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        end();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    public abstract void end();
}
