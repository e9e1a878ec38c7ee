package unnamed;

import android.view.animation.Animation;

import com.garvimex.lovehouse.ui.map.SalesOverListFragment;

/**
 * Animation listener that reacts only to the end of an animation, when it sets the sales
 * fragment's filterDirty flag to true. Start and repeat are ignored.
 */
public class SalesOverAnimationEndListener implements Animation.AnimationListener {

    final SalesOverListFragment fragment;

    public SalesOverAnimationEndListener(SalesOverListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation arg0) {}

    @Override
    public void onAnimationRepeat(Animation arg0) {}

    @Override
    public void onAnimationEnd(Animation arg0) {
        fragment.filterDirty = true;
    }

}
