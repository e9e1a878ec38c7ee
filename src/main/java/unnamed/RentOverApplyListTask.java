package unnamed;

import com.garvimex.lovehouse.ui.map.RentOverListFragment_;

import java.util.List;

/**
 * Runnable that holds a fragment and a list, kept by reference, and passes both to
 * invokeSuperShowHouseList when run.
 */
public class RentOverApplyListTask implements Runnable {

    final RentOverListFragment_ fragment;
    final List list;

    public RentOverApplyListTask(RentOverListFragment_ fragment, List list) {
        this.fragment = fragment;
        this.list = list;
    }

    @Override
    public void run() {
        RentOverListFragment_.invokeSuperShowHouseList(fragment, list);
    }

}
