package unnamed;

import android.view.animation.Animation;

import com.quanoza.framework.app.SuperFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands each callback of a fragment's enter animation to every listener the fragment registered.
 */
public class AnimationListenerDispatcher implements Animation.AnimationListener {

    final SuperFragment fragment;

    public AnimationListenerDispatcher(SuperFragment fragment) {
        this.fragment = fragment;
    }

    private List<Animation.AnimationListener> listeners() {
        return new ArrayList<Animation.AnimationListener>(SuperFragment.getAnimationListeners(fragment));
    }

    @Override
    public void onAnimationStart(Animation animation) {
        for (Animation.AnimationListener listener : listeners()) {
            listener.onAnimationStart(animation);
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        for (Animation.AnimationListener listener : listeners()) {
            listener.onAnimationEnd(animation);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        for (Animation.AnimationListener listener : listeners()) {
            listener.onAnimationRepeat(animation);
        }
    }
}
