/*
 * Runnable that, when the rent tab is current, marks its button in the navigation tab host as
 * selected and visible and redraws it; for any other tab, sale included, it changes nothing.
 */
package unnamed;

import android.view.View;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.ui.rental.RentalTabMainFragment;

/**
 * Re-selects the rent tab when it is the current tab.
 */
public class RentalTabSelectionRunnable implements Runnable {

    final RentalTabMainFragment fragment;

    public RentalTabSelectionRunnable(RentalTabMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if ("tab_rent_tag".equalsIgnoreCase(RentalTabMainFragment.getCurrentTabTag(fragment))) {
            fragment. navigationTabHost.findViewById(R.id.tab_zufang).setSelected(true);
            fragment. navigationTabHost.findViewById(R.id.tab_zufang).setVisibility(View.VISIBLE);
            // invalidate forces a redraw so the new selected and visible state shows at once.
            fragment. navigationTabHost.findViewById(R.id.tab_zufang).invalidate();
        } else if ("tab_sale_tag".equalsIgnoreCase(RentalTabMainFragment.getCurrentTabTag(fragment))) {
        }
    }
}
