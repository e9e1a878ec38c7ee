package unnamed;

import android.view.View;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.ui.LoadManager;
import com.garvimex.lovehouse.ui.map.RentOverListFragment;

/**
 * Click handler for the room-count filter buttons. It maps the tapped button to a room count,
 * resets the offset to 0, hides the filter and starts a refreshing page load in BLOCK_LOAD state.
 */
public class RentRoomFilterClickListener implements View.OnClickListener {

    final RentOverListFragment fragment;

    public RentRoomFilterClickListener(RentOverListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // ClickGuard drops rapid repeat taps before any state changes.
        if (ClickGuard.isFastClick())
            return;

        switch (v.getId()) {
            // The all-rooms button maps to 0 and each other button to its count, so tapping
            // filter_three_room sets rooms to 3.
            case R.id.filter_all_room:
                RentOverListFragment.setRooms(fragment, 0);
                break;
            case R.id.filter_one_room:
                RentOverListFragment.setRooms(fragment, 1);
                break;
            case R.id.filter_two_room:
                RentOverListFragment.setRooms(fragment, 2);
                break;
            case R.id.filter_three_room:
                RentOverListFragment.setRooms(fragment, 3);
                break;
            case R.id.filter_four_room:
                RentOverListFragment.setRooms(fragment, 4);
                break;
            // An unknown id returns here, leaving rooms, offset and filter visibility untouched.
            default:
                return;
        }

        // With the offset back at 0, the load that follows starts over under the new room count.
        RentOverListFragment.setOffset(fragment, 0);

        fragment.setFilterVisibility(View.GONE);
        RentOverListFragment.requestLoadPage(fragment, true, LoadManager.LoadState.BLOCK_LOAD);
    }

}
