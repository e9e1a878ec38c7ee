package unnamed;

import com.garvimex.lovehouse.ui.map.RentOverListFragment_;

import java.util.ArrayList;

/**
 * Runs the base showFilterItems; the list is held by reference.
 */
public class anr implements Runnable {

    final RentOverListFragment_ fragment;
    final ArrayList<Integer> filterTypes;

    public anr(RentOverListFragment_ fragment, ArrayList<Integer> filterTypes) {
        this.fragment = fragment;
        this.filterTypes = filterTypes;
    }

    @Override
    public void run() {
        RentOverListFragment_.invokeSuperShowFilterItems(fragment, filterTypes);
    }
}
