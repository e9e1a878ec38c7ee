package unnamed;

import com.garvimex.lovehouse.ui.map.RentOverListFragment_;

/**
 * Runs the base hideError on the main thread.
 */
public class anw implements Runnable {

    final RentOverListFragment_ fragment;

    public anw(RentOverListFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        RentOverListFragment_.invokeSuperHideError(fragment);
    }
}
