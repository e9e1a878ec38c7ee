/*
 * Waits for the header container of an AdviserDetailFragment to get a real height after layout,
 * and then passes that height on once.
 */
package unnamed;

import android.view.ViewTreeObserver;

import com.garvimex.lovehouse.ui.personal.AdviserDetailFragment;

public class AdviserLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final AdviserDetailFragment fragment;

    public AdviserLayoutListener(AdviserDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        final int headerHeight = fragment.headerContainer.getHeight();
        // A height of 0 means the header is not laid out yet, so nothing happens. Once a height
        // such as 180 is seen, it is passed on, and the flag makes every later layout pass skip
        // this block.
        if (!AdviserDetailFragment.isTrackOffset(fragment) && headerHeight != 0) {
            AdviserDetailFragment.callSetHeaderHeight(fragment, headerHeight);
            AdviserDetailFragment.setTrackOffset(fragment, true);
        }
    }
}
