package unnamed;

import com.garvimex.lovehouse.ui.map.RentOverListFragment_;

/**
 * Calls invokeSuperHideError for fragment when run. It holds no other state.
 */
public class RentOverReloadTask implements Runnable {

    final RentOverListFragment_ fragment;

    public RentOverReloadTask(RentOverListFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        RentOverListFragment_.invokeSuperHideError(fragment);
    }

}
