/*
 * Swipe listener tied to a HouseAttentionAdapter. Its open callback does nothing, and every other
 * callback keeps the behaviour inherited from SimpleSwipeListener.
 */
package unnamed;

import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;

class HouseAttentionSwipeListener extends SimpleSwipeListener {
    final HouseAttentionAdapter adapter;

    HouseAttentionSwipeListener(HouseAttentionAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onOpen(SwipeLayout layout) {
    }
}
