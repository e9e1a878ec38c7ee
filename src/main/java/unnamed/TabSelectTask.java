/*
 * Posted by ChoiceTabView.onTabTapped 300 ms after the user picks the business already on screen.
 * It selects a tab in that activity: tag "tab_sale_tag" in SecdHouseTabMainActivity,
 * "tab_rent_tag" in RentalTabMainActivity, or index 0 in EntrustHomeActivity. It then calls the
 * host listener's finish2, even when the activity is none of these.
 */
package unnamed;

import android.app.Activity;

import com.garvimex.lovehouse.ui.housingtrust.home.EntrustHomeActivity;
import com.garvimex.lovehouse.ui.rental.RentalTabMainActivity;
import com.garvimex.lovehouse.ui.secdhandhousing.SecdHouseTabMainActivity;

class TabSelectTask implements Runnable {
    final ChoiceTabView host;
    final Activity activity;

    TabSelectTask(ChoiceTabView host, Activity activity) {
        this.host = host;
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity instanceof SecdHouseTabMainActivity) {
            ((SecdHouseTabMainActivity) activity).selectTab("tab_sale_tag");
        } else {
            if (activity instanceof RentalTabMainActivity) {
                ((RentalTabMainActivity) activity).switchTab("tab_rent_tag");
            } else {
                if (activity instanceof EntrustHomeActivity) {
                    ((EntrustHomeActivity) activity).selectTab(0);
                }
            }
        }
        host.listener.finish2();
    }
}
