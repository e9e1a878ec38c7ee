package unnamed;

import com.garvimex.lovehouse.ui.map.RentOverListFragment_;

/**
 * Calls invokeSuperRefreshFilterList for fragment when run. It holds no other state.
 */
public class RentOverRefreshTask implements Runnable {

    final RentOverListFragment_ fragment;

    public RentOverRefreshTask(RentOverListFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        RentOverListFragment_.invokeSuperRefreshFilterList(fragment);
    }

}
