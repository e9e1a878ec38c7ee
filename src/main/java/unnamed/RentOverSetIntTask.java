package unnamed;

import com.garvimex.lovehouse.ui.map.RentOverListFragment_;

/**
 * Holds invokeSuperSetFilterIndex until run, passing page as the index captured at construction.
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
        RentOverListFragment_.invokeSuperSetFilterIndex(fragment, page);
    }

}
