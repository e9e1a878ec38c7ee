package unnamed;

import android.view.animation.Animation;

import com.garvimex.lovehouse.ui.map.SubWayFragment;

/**
 * The subway lines are requested once the page's scale-in animation has ended, so the list does
 * not change while it is still growing.
 */
public class SubWayAnimationListener implements Animation.AnimationListener {

    final SubWayFragment fragment;

    public SubWayAnimationListener(SubWayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        fragment.loadSubwayLines();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
