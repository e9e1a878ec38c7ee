/*
 * Keeps a fragment and a list of loaded items so that, when run, the items are handed to the
 * fragment through callOnHouseListLoaded.
 */
package unnamed;

import com.garvimex.lovehouse.ui.BusinessListFragment_;

import java.util.List;

public class BusinessListSetDataTask implements Runnable {

    final BusinessListFragment_ fragment;

    final List items;

    public BusinessListSetDataTask(BusinessListFragment_ fragment, List items) {
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public void run() {
        BusinessListFragment_.callOnHouseListLoaded(this.fragment, this.items);
    }
}
