package custom.base.anim.adapter;

import android.animation.AnimatorListenerAdapter;

/**
 * Animator listener with empty methods; callers override onAnimationEnd.
 */
public class AnimatorFinshAdapter extends AnimatorListenerAdapter {
}
