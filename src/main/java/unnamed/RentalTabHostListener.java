/*
 * Reacts to bottom-tab changes. Only a switch to the mine tab has an effect: it marks the user's
 * latest state as seen and clears that tab's badge. A missing tab is ignored.
 */
package unnamed;

import com.garvimex.lovehouse.ui.rental.RentalTabMainFragment;
import com.garvimex.lovehouse.widget.NavigationTabHost;

/**
 * 底部标签栏事件监听器
 */

public class RentalTabHostListener implements NavigationTabHost.TabChangeListener {

    final RentalTabMainFragment fragment;

    public RentalTabHostListener(RentalTabMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabNotFound(int index, String tabTag) {

    }

    @Override
    public void onTabChanged(int index, String tabTag) {
        if (tabTag.equals("tab_mine_tag")) {
            if (UserSession.getInstance().getSeenState().equals(UserSession.getInstance().getLatestState())) {
                //不需要处理
            } else {
                // Copying the latest state into the seen state makes them equal, so later switches
                // take the empty branch until the latest state changes again.
                UserSession.getInstance().setSeenState(UserSession.getInstance().getLatestState());
            }

            fragment.clearTabBadge("tab_mine_tag");
        }
    }
}
