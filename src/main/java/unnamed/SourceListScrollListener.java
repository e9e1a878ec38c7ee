/*
 * Holds back image loading while a list scrolls: each scroll-state change pauses the shared
 * ImageLoader, and only the idle state resumes it, so images load only once the list stops.
 */
package unnamed;

import android.widget.AbsListView;

import com.garvimex.lovehouse.ui.message.SourceMessageActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

public class SourceListScrollListener implements AbsListView.OnScrollListener {

    final SourceMessageActivity activity;
    
    public SourceListScrollListener (SourceMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        final ImageLoader imageLoader = ImageLoader.getInstance();
        // Pausing first means every non-idle state, touch scrolling or fling, leaves the loader
        // paused.
        imageLoader.pause();
        switch (scrollState) {//listview滚动状态变化
            case SCROLL_STATE_IDLE:
                imageLoader.resume();
                break;
            default:
                break;
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int i, int i1, int i2) {

    }
}
