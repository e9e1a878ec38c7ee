/*
 * Runnable that, when run, calls HouseSearchFragment_.callSuperLoadHistory for the fragment it was
 * built with.
 */
package unnamed;

import com.garvimex.lovehouse.ui.house.HouseSearchFragment_;

public class SearchRefreshTask implements Runnable {
    final HouseSearchFragment_ searchFragment;

    public SearchRefreshTask(final HouseSearchFragment_ searchFragment) {
        this.searchFragment = searchFragment;
    }

    @Override
    public void run() {
        HouseSearchFragment_.callSuperLoadHistory(searchFragment);
    }
}
