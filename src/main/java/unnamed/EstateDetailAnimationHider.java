/*
 * Animation listener that sets a view to GONE when its animation ends. Start and repeat events are
 * ignored.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.garvimex.lovehouse.ui.house.HouseEstateDetailFragment;

public class EstateDetailAnimationHider implements Animation.AnimationListener {
    final HouseEstateDetailFragment fragment;
    final View view;

    public EstateDetailAnimationHider(final HouseEstateDetailFragment ctx, final View view) {
        fragment = ctx;
        this.view = view;
    }

    @Override
    public void onAnimationStart(final Animation animation) {
    }

    @Override
    public void onAnimationEnd(final Animation animation) {
        // GONE rather than INVISIBLE, so the view also stops taking space in the layout once the
        // animation is over.
        view.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(final Animation animation) {
    }
}
