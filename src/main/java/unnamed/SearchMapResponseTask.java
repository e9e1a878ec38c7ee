/*
 * Runnable that carries a MapResponse and, when run, passes it with the fragment to
 * HouseSearchFragment_.callSuperHandleLocation.
 */
package unnamed;

import com.garvimex.lovehouse.bean.map.MapResponse;
import com.garvimex.lovehouse.ui.house.HouseSearchFragment_;

public class SearchMapResponseTask implements Runnable {
    final HouseSearchFragment_ searchFragment;
    final MapResponse mapResponse;

    public SearchMapResponseTask(final HouseSearchFragment_ searchFragment, final MapResponse mapResponse) {
        this.searchFragment = searchFragment;
        this.mapResponse = mapResponse;
    }

    @Override
    public void run() {
        // The response is the one captured at construction and is passed on as it is.
        HouseSearchFragment_.callSuperHandleLocation(searchFragment, mapResponse);
    }
}
