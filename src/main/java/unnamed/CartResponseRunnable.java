/*
 * Holds a house-group response and a refresh flag captured at construction. When run, it hands
 * them to the generated fragment's static callSuperShowSeekHouseGroups, so the base display method
 * runs whenever the runnable is executed.
 */
package unnamed;

import com.garvimex.lovehouse.bean.orderlist.SeekHouseGroupListResponse;
import com.garvimex.lovehouse.ui.cartlist.CartListFragment_;

public class CartResponseRunnable implements Runnable {
    final CartListFragment_ fragment;
    final SeekHouseGroupListResponse response;
    final boolean refresh;

    public CartResponseRunnable(CartListFragment_ fragment, SeekHouseGroupListResponse response, boolean refresh) {
        this.fragment = fragment;
        this.response = response;
        this.refresh = refresh;
    }

    @Override
    public void run() {
        CartListFragment_.callSuperShowSeekHouseGroups(fragment, response, refresh);
    }
}
