package unnamed;

import android.view.animation.Animation;

import com.garvimex.lovehouse.ui.map.RentOverListFragment;

public class RentOverVisibilityListener implements Animation.AnimationListener {

    final RentOverListFragment fragment;
    final int visibility;

    public RentOverVisibilityListener(RentOverListFragment fragment,
            int visibility) {
        this.fragment = fragment;
        this.visibility = visibility;
    }

    @Override
    public void onAnimationStart(Animation arg0) {}

    @Override
    public void onAnimationRepeat(Animation arg0) {}

    /**
     * At animation end, sets the filter-idle flag, then applies the stored visibility to
     * filterLayout. Start and repeat do nothing.
     */
    @Override
    public void onAnimationEnd(Animation arg0) {
        RentOverListFragment.getFilterIdle(fragment).set(true);
        fragment.filterLayout.setVisibility(visibility);
    }

}
