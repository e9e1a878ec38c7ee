package unnamed;

import com.garvimex.lovehouse.ui.map.RentOverListFragment_;

/**
 * Calls invokeSuperShowEmpty for fragment when run. It holds no other state.
 */
public class RentOverUpdateTask implements Runnable {

    final RentOverListFragment_ fragment;

    public RentOverUpdateTask(RentOverListFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        RentOverListFragment_.invokeSuperShowEmpty(fragment);
    }

}
