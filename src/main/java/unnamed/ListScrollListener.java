package unnamed;

import android.widget.AbsListView;

import com.garvimex.lovehouse.ui.BusinessListFragment;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Pauses image loading while the list is moving and resumes it once the list comes to rest.
 */
public class ListScrollListener implements AbsListView.OnScrollListener {

    final BusinessListFragment fragment;

    public ListScrollListener(BusinessListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        ImageLoader imageLoader = ImageLoader.getInstance();
        // The loader is paused on every state change; only state 0, AbsListView's
        // SCROLL_STATE_IDLE, resumes it, so touch scrolls and flings keep loading paused.
        imageLoader.pause();
        switch(scrollState) {
            case 0:
                imageLoader.resume();
                break;
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
