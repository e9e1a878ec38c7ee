/*
 * Scroll listener that switches the cart adapter's load-all-images mode to follow the list's
 * scroll state.
 */
package unnamed;

import android.widget.AbsListView;

import com.garvimex.lovehouse.ui.cartlist.CartListFragment;

public class CartScrollListener implements AbsListView.OnScrollListener {
    final CartListFragment fragment;

    public CartScrollListener(CartListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Flinging and touch scrolling set the flag true, and going idle sets it false. The
        // adapter accessor must return non-null here, or the call throws.
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                CartListFragment.getSeekHouseAdapter(fragment).setLoadAllImages(true);
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                CartListFragment.getSeekHouseAdapter(fragment).setLoadAllImages(false);
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                CartListFragment.getSeekHouseAdapter(fragment).setLoadAllImages(true);
                break;
        }
    }

    /**
     * Only scroll-state changes matter; per-frame position updates are ignored.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
