/*
 * Pauses Universal Image Loader on every scroll-state change and resumes it only when the list
 * comes to rest, so thumbnails are not loaded while the list is dragged or flung. Pause runs even
 * for the idle state, where resume follows at once.
 */
package unnamed;

import android.widget.AbsListView;

import com.garvimex.lovehouse.ui.complain.ComplainListActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ComplainListScrollListener implements AbsListView.OnScrollListener {

    final ComplainListActivity activity;

    public ComplainListScrollListener(ComplainListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        ImageLoader imageLoader = ImageLoader.getInstance();
        imageLoader.pause();
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                imageLoader.resume();
                break;
        }
    }

}
