/*
 * Makes the fragment's loading panel visible once the animation it listens to ends, using 0, which
 * is View.VISIBLE; start and repeat do nothing.
 */
package unnamed;

import android.view.animation.Animation;

import com.garvimex.lovehouse.ui.MapListContainerFragment;

public class MapListShowAnimationListener implements Animation.AnimationListener {

    final MapListContainerFragment fragment;

    public MapListShowAnimationListener(MapListContainerFragment fragment) {
        this.fragment = fragment;
    }

    public void onAnimationStart(Animation animation) {

    }

    public void onAnimationEnd(Animation animation) {
        this.fragment.loadingPanel.setVisibility(0);
    }

    public void onAnimationRepeat(Animation animation) {

    }
}
