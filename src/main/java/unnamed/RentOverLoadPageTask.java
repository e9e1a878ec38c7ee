package unnamed;

import com.garvimex.lovehouse.ui.map.RentOverListFragment_;

/**
 * Holds invokeSuperUpdateRoomSelection until run, passing page as the room index captured at
 * construction.
 */
public class RentOverLoadPageTask implements Runnable {

    final RentOverListFragment_ fragment;
    final int page;

    public RentOverLoadPageTask(RentOverListFragment_ fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public void run() {
        RentOverListFragment_.invokeSuperUpdateRoomSelection(fragment, page);
    }

}
