package unnamed;

import com.garvimex.lovehouse.ui.cartlist.CartListFragment_;

public class CartRefreshRunnable implements Runnable {
    final CartListFragment_ fragment;

    public CartRefreshRunnable(CartListFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Reloads the data each time this runnable runs.
        CartListFragment_.reloadData(fragment);
    }
}
