package unnamed;

import com.garvimex.lovehouse.bean.orderlist.SeekHouseGroupListResponse;
import com.garvimex.lovehouse.ui.cartlist.CartListFragment_;

/**
 * Posted by CartListFragment_.showSeekHouseGroups: runs the fragment's own list binding on the main
 * thread with the response and flag it was given.
 */
public class CartSeekHouseGroupsRunnable implements Runnable {
    final CartListFragment_ fragment;
    final SeekHouseGroupListResponse response;
    final boolean scrollToBottom;

    public CartSeekHouseGroupsRunnable(CartListFragment_ fragment, SeekHouseGroupListResponse response, boolean scrollToBottom) {
        this.fragment = fragment;
        this.response = response;
        this.scrollToBottom = scrollToBottom;
    }

    @Override
    public void run() {
        CartListFragment_.callSuperShowSeekHouseGroups(fragment, response, scrollToBottom);
    }
}
