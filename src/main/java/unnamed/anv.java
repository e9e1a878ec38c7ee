package unnamed;

import com.garvimex.lovehouse.ui.map.RentOverListFragment_;

/**
 * Runs the base setFilterVisibility with the visibility captured when posted.
 */
public class anv implements Runnable {

    final RentOverListFragment_ fragment;
    final int visibility;

    public anv(RentOverListFragment_ fragment, int visibility) {
        this.fragment = fragment;
        this.visibility = visibility;
    }

    @Override
    public void run() {
        RentOverListFragment_.invokeSuperSetFilterVisibility(fragment, visibility);
    }
}
