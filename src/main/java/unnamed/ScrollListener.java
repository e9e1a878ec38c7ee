/*
 * Keeps the adapter's scrolling flag in step with the list: the idle state clears it, fling and
 * touch scrolling set it, and onScroll does nothing.
 */
package unnamed;

import android.widget.AbsListView;

import com.garvimex.lovehouse.ui.agenda.AgendaOrderHouseFragment;

public class ScrollListener implements AbsListView.OnScrollListener {
    final AgendaOrderHouseFragment fragment;

    public ScrollListener(AgendaOrderHouseFragment guide) {
        fragment = guide;
    }

    @Override
    public void onScrollStateChanged(AbsListView arg0, int arg1) {
        switch (arg1) {
            case SCROLL_STATE_IDLE:
                // The adapter must already exist, because getAdapter's result is used without a
                // null check.
                AgendaOrderHouseFragment.getAdapter(fragment).setScrolling(false);
                break;

            case SCROLL_STATE_FLING:
            case SCROLL_STATE_TOUCH_SCROLL:
                AgendaOrderHouseFragment.getAdapter(fragment).setScrolling(true);
                break;
        }
    }

    @Override
    public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {
    }
}
