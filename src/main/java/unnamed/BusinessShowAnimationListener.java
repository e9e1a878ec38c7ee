/*
 * Makes the business map fragment's loading panel visible only once the show animation has ended;
 * the start and repeat callbacks do nothing.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.garvimex.lovehouse.ui.map.BusinessMapFragment;

public class BusinessShowAnimationListener implements Animation.AnimationListener {
    final BusinessMapFragment fragment;

    public BusinessShowAnimationListener(BusinessMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        BusinessMapFragment.getLoadingPanel(fragment).setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
