package unnamed;

import com.garvimex.lovehouse.ui.map.RentOverListFragment_;

import java.util.ArrayList;

/**
 * Holds invokeSuperUpdateFilterItem until run, passing page, refresh and list in that order as
 * captured. list is held by reference.
 */
public class RentOverApplyFilterTask implements Runnable {

    final RentOverListFragment_ fragment;
    final int page;
    final boolean refresh;
    final ArrayList list;

    public RentOverApplyFilterTask(RentOverListFragment_ fragment, int page,
            boolean refresh, ArrayList list) {
        this.fragment = fragment;
        this.page = page;
        this.refresh = refresh;
        this.list = list;
    }

    @Override
    public void run() {
        RentOverListFragment_.invokeSuperUpdateFilterItem(fragment, page, refresh, list);
    }

}
