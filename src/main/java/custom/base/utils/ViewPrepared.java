/*
 * Defers a callback until the view is measured, by listening for the next pre-draw pass.
 */
package custom.base.utils;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Calls back once, at the view's next pre-draw pass, with its width and height.
 */
public class ViewPrepared {

    public void asyncPrepare(final View view, final OnPreDrawFinishListener listener) {
        view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Fetched again because the observer obtained at registration may no longer be
                // alive.
                ViewTreeObserver observer = view.getViewTreeObserver();
                if (observer.isAlive()) {
                    // Removing the listener makes the callback run only once.
                    observer.removeOnPreDrawListener(this);
                }
                if (listener != null) {
                    listener.onPreDrawFinish(view.getWidth(), view.getHeight());
                }
                // Returning true lets the frame draw.
                return true;
            }
        });
    }

    public interface OnPreDrawFinishListener {
        void onPreDrawFinish(int w, int h);
    }
}
