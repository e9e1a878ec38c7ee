package unnamed;

import com.garvimex.lovehouse.ui.map.RentOverListFragment_;

/**
 * Runs the base updateRoomSelection with the index captured when posted.
 */
public class aoa implements Runnable {

    final RentOverListFragment_ fragment;
    final int index;

    public aoa(RentOverListFragment_ fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void run() {
        RentOverListFragment_.invokeSuperUpdateRoomSelection(fragment, index);
    }
}
