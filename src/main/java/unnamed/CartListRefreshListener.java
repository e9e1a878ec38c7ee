/*
 * Swipe-to-refresh listener that reloads the cart list by calling the fragment's loadData with a
 * true flag on each pull.
 */
package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;

import com.garvimex.lovehouse.ui.cartlist.CartListFragment;

public class CartListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final CartListFragment fragment;

    public CartListRefreshListener(CartListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadData(true);
    }
}
