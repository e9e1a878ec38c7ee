package unnamed;

import com.garvimex.lovehouse.ui.map.RentOverListFragment_;

/**
 * Runs the base showEmpty on the main thread.
 */
public class ant implements Runnable {

    final RentOverListFragment_ fragment;

    public ant(RentOverListFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        RentOverListFragment_.invokeSuperShowEmpty(fragment);
    }
}
