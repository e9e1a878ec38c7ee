package unnamed;

import com.garvimex.lovehouse.ui.map.RentOverListFragment_;

import java.util.ArrayList;

/**
 * Holds invokeSuperShowFilterItems until run. The list reference is stored, not copied.
 */
public class RentOverSetListTask implements Runnable {

    final RentOverListFragment_ fragment;
    final ArrayList list;

    public RentOverSetListTask(RentOverListFragment_ fragment, ArrayList list) {
        this.fragment = fragment;
        this.list = list;
    }

    @Override
    public void run() {
        RentOverListFragment_.invokeSuperShowFilterItems(fragment, list);
    }

}
