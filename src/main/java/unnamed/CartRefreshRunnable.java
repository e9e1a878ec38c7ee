package unnamed;

import com.garvimex.lovehouse.ui.cartlist.CartListFragment_;

public class CartRefreshRunnable implements Runnable {
    final CartListFragment_ fragment;

    public CartRefreshRunnable(CartListFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Reaches the superclass method; calling showDeleteFailed would post this runnable again.
        CartListFragment_.callSuperShowDeleteFailed(fragment);
    }
}
