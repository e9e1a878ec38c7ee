package unnamed;

import com.garvimex.lovehouse.ui.map.RentOverListFragment_;

import java.util.ArrayList;

/**
 * Runs the base updateFilterItem with the arguments captured when posted.
 */
public class any implements Runnable {

    final RentOverListFragment_ fragment;
    final int selectedKey;
    final boolean fromSearch;
    final ArrayList<Integer> filterList;

    public any(RentOverListFragment_ fragment, int selectedKey, boolean fromSearch, ArrayList<Integer> filterList) {
        this.fragment = fragment;
        this.selectedKey = selectedKey;
        this.fromSearch = fromSearch;
        this.filterList = filterList;
    }

    @Override
    public void run() {
        RentOverListFragment_.invokeSuperUpdateFilterItem(fragment, selectedKey, fromSearch, filterList);
    }
}
