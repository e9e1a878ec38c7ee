/*
 * Restores the look of the sale tab. When the fragment's current tag is tab_sale_tag, ignoring
 * case, the tab_sale view is marked selected, made visible and redrawn.
 */
package unnamed;

import android.view.View;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.ui.secdhandhousing.SecdHouseTabMainFragment;

public class SecdHouseSaleTabRunnable implements Runnable {
    final SecdHouseTabMainFragment fragment;

    public SecdHouseSaleTabRunnable(SecdHouseTabMainFragment secdHouseTabMainFragment) {
        fragment = secdHouseTabMainFragment;
    }

    @Override
    public void run() {
        if (!"tab_rent_tag".equalsIgnoreCase(SecdHouseTabMainFragment.getCurrentTag(fragment)) && "tab_sale_tag".equalsIgnoreCase(SecdHouseTabMainFragment.getCurrentTag(fragment))) {
            fragment.tabHost.findViewById(R.id.tab_sale).setSelected(true);
            fragment.tabHost.findViewById(R.id.tab_sale).setVisibility(View.VISIBLE);
            // invalidate forces a redraw so the new selected state shows at once.
            fragment.tabHost.findViewById(R.id.tab_sale).invalidate();
        }
    }

}
