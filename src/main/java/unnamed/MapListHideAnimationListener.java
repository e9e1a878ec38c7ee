/*
 * Hides the fragment's loading panel when the animation it listens to ends; 8 is View.GONE, so the
 * panel also stops taking layout space. Start and repeat are ignored.
 */
package unnamed;

import android.view.animation.Animation;

import com.garvimex.lovehouse.ui.MapListContainerFragment;

public class MapListHideAnimationListener implements Animation.AnimationListener {

    final MapListContainerFragment fragment;

    public MapListHideAnimationListener(MapListContainerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.fragment.loadingPanel.setVisibility(8);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
