/*
 * Forwards scroll events from the see-house detail scroll view to the fragment so it can react to
 * the header's vertical offset; direction changes are ignored.
 */
package unnamed;

import com.garvimex.lovehouse.ui.agenda.AgendaDetailSeeHouseFragment;
import com.garvimex.lovehouse.widget.CustomScrollView;

/**
 * 滑动监听
 */
public class AgendaDetailSeeHouseScrollListener implements CustomScrollView.OnScrollListener {

    final AgendaDetailSeeHouseFragment seeHouseFragment;

    public AgendaDetailSeeHouseScrollListener(
            AgendaDetailSeeHouseFragment fragment) {
        this.seeHouseFragment = fragment;
    }

    @Override
    public void onScrolled(CustomScrollView view, int x, int y, int oldx,
            int oldy) {
        // Only the new vertical offset is passed on, as a float; x and the old offsets are not
        // used.
        AgendaDetailSeeHouseFragment.onHeaderScrolled(seeHouseFragment, (float) y);
    }

    @Override
    public void onScrollDirection(int direction) {

    }
}
