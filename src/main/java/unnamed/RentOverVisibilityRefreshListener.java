package unnamed;

import android.view.animation.Animation;

import com.garvimex.lovehouse.ui.map.RentOverListFragment;

/**
 * Animation-end listener for the rent filter panel. It marks the filter idle, applies the
 * visibility it was built with and then reloads the room selection from the fragment's rooms.
 */
public class RentOverVisibilityRefreshListener implements Animation.AnimationListener {

    final RentOverListFragment fragment;
    final int visibility;

    public RentOverVisibilityRefreshListener(RentOverListFragment fragment,
            int visibility) {
        this.fragment = fragment;
        this.visibility = visibility;
    }

    @Override
    public void onAnimationStart(Animation arg0) {}

    @Override
    public void onAnimationRepeat(Animation arg0) {}

    @Override
    public void onAnimationEnd(Animation arg0) {
        RentOverListFragment.getFilterIdle(fragment).set(true);
        fragment.filterLayout.setVisibility(visibility);
        // This runs after the visibility change and passes the rooms value the fragment holds when
        // the animation ends, not a value captured at construction.
        fragment.updateRoomSelection(RentOverListFragment.getRooms(fragment));
    }

}
