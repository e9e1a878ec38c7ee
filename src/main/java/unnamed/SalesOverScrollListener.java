package unnamed;

import android.widget.AbsListView;

import com.garvimex.lovehouse.ui.map.SalesOverListFragment;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Scroll listener for the sales list that stops image loading while the list moves and restarts it
 * once the list settles. onScroll does nothing.
 */
public class SalesOverScrollListener implements AbsListView.OnScrollListener {

    final SalesOverListFragment fragment;

    public SalesOverScrollListener(SalesOverListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        final ImageLoader imageLoader = ImageLoader.getInstance();
        // Because pausing comes first, every state change stops loading. Only SCROLL_STATE_IDLE
        // resumes it, so fling and touch scrolling leave it paused.
        imageLoader.pause();

        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                imageLoader.resume();
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {}

}
