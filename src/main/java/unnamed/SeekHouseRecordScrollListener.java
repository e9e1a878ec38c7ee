/*
 * Throttles image loading for the seek-house record list: every scroll-state change pauses the
 * shared ImageLoader, and the same call resumes it when the new state is 0. Any other state, such
 * as touch scrolling or a fling, leaves loading paused until a later idle change. onScroll does
 * nothing.
 */
package unnamed;

import android.widget.AbsListView;

import com.garvimex.lovehouse.ui.housingtrust.manager.SeekHouseRecordFragment;
import com.nostra13.universalimageloader.core.ImageLoader;

public class SeekHouseRecordScrollListener
    implements android.widget.AbsListView.OnScrollListener
{

    final SeekHouseRecordFragment fragment;

    public SeekHouseRecordScrollListener(SeekHouseRecordFragment seekhouserecordfragment)
    {
        fragment = seekhouserecordfragment;
    }

    public void onScroll(AbsListView abslistview, int i, int j, int k)
    {
    }

    public void onScrollStateChanged(AbsListView abslistview, int i)
    {
        ImageLoader imageloader = ImageLoader.getInstance();
        imageloader.pause();
        // Image loading only resumes once scrolling is idle
        switch (i)
        {
        case 0:
            imageloader.resume();
            break;
        default:
            break;
        }
    }
}
