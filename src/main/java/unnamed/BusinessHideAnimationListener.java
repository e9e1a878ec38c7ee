/*
 * Hides the business map fragment's loading panel with GONE once the hide animation ends, so the
 * panel stays on screen while the animation plays.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.garvimex.lovehouse.ui.map.BusinessMapFragment;

public class BusinessHideAnimationListener implements Animation.AnimationListener {
    final BusinessMapFragment fragment;

    public BusinessHideAnimationListener(BusinessMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        BusinessMapFragment.getLoadingPanel(fragment).setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
