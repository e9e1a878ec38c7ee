package unnamed;

import android.view.animation.Animation;

import com.garvimex.lovehouse.ui.map.BusinessMapFragment;

/**
 * Once the overlay animation ends, hands the mark manager's current overlay options to mapHelper
 * to update the direction arrows.
 */
public class OverlayAnimationListener implements Animation.AnimationListener {
    final BusinessMapFragment fragment;

    public OverlayAnimationListener(BusinessMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        fragment.mapHelper.updateArrows(fragment.markManager.getOverlayOptions());
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
