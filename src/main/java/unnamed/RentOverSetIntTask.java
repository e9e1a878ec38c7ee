package unnamed;

import com.garvimex.lovehouse.ui.map.RentOverListFragment_;

/**
 * Holds invokeSuperSetFilterVisibility until run, passing page as the visibility captured at
 * construction.
 */
public class RentOverSetIntTask implements Runnable {

    final RentOverListFragment_ fragment;
    final int page;

    public RentOverSetIntTask(RentOverListFragment_ fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public void run() {
        RentOverListFragment_.invokeSuperSetFilterVisibility(fragment, page);
    }

}
