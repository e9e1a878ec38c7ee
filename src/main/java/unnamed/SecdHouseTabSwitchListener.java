/*
 * On a switch to the mine tab, resets UserSession's tab tag to its default when the two differ and
 * clears the mine tab's badge. Other tabs and missing tabs are ignored.
 */
package unnamed;

import com.garvimex.lovehouse.ui.secdhandhousing.SecdHouseTabMainFragment;
import com.garvimex.lovehouse.widget.NavigationTabHost;

public class SecdHouseTabSwitchListener implements NavigationTabHost.TabChangeListener {
    final SecdHouseTabMainFragment fragment;

    public SecdHouseTabSwitchListener(SecdHouseTabMainFragment secdHouseTabMainFragment) {
        fragment = secdHouseTabMainFragment;
    }

    @Override
    public void onTabChanged(final int id, final String identifier) {
        //判断当前点击的Tab是否为我的
        if (identifier.equals("tab_mine_tag")) {
            // The comparison uses equals, so the current tag must not be null, and the write is
            // skipped when nothing would change.
            if (!UserSession.getInstance().getCurrentTabTag().equals(UserSession.getInstance().getDefaultTabTag())) {
                UserSession.getInstance().setTabTag(UserSession.getInstance().getDefaultTabTag());
            }
            fragment.clearTabBadge("tab_mine_tag");
        }
    }

    @Override
    public void onTabNotFound(final int id, final String identifier) {
        //Do nothing
    }

}
