/*
 * Turns the scroll position of the adviser detail list into a pixel value for
 * callUpdateHeaderAlpha, so the header follows how far the list header has scrolled.
 */
package unnamed;

import android.view.View;
import android.widget.AbsListView;

import com.garvimex.lovehouse.ui.personal.AdviserDetailFragment;

public class AdviserScrollListener implements AbsListView.OnScrollListener {
    final AdviserDetailFragment fragment;

    public AdviserScrollListener(AdviserDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        final View v = view.getChildAt(0);

        // No first child gives 0. A first child other than the list header means the header is off
        // screen, so the full header height is passed.
        if (v == null) {
            AdviserDetailFragment.callUpdateHeaderAlpha(fragment, 0);
        } else {
            final View headerView = AdviserDetailFragment.getListHeaderView(fragment);

            if (v != headerView) {
                AdviserDetailFragment.callUpdateHeaderAlpha(fragment, fragment.headerContainer.getHeight());
            } else {
                // The header's top is 0 or negative while scrolling, so a top of -40 gives 40.
                final int scrollY = -v.getTop();
                AdviserDetailFragment.callUpdateHeaderAlpha(fragment, scrollY);
            }
        }
    }
}
