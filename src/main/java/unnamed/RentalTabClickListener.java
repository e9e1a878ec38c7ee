/*
 * Handles clicks on the fragment's bottom tab buttons and its error button, ignoring clicks that
 * ClickGuard judges too close to the last one (300 ms is passed). The error button posts message
 * 35 to the fragment's handler, which reloads filter params for the current city, and shows the
 * loading layout; the tab buttons select their tab by tag, some after logging analytics events.
 */
package unnamed;

import android.view.View;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.ui.rental.RentalTabMainFragment;

public class RentalTabClickListener implements View.OnClickListener {

    final RentalTabMainFragment fragment;

    public RentalTabClickListener(RentalTabMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // A click judged too fast does nothing at all, so a quick double tap gives at most one tab
        // switch or reload.
        if (!ClickGuard.isFastClick(300L)) {
            switch (view.getId()) {
                case R.id.error_btn:
                    RentalTabMainFragment.getHandler(fragment).sendEmptyMessageDelayed(35, 0L);
                    fragment.setViewVisibility(fragment.loadingLayout, View.VISIBLE);
                    break;
                case R.id.tab_zufang:
                    RentalTabMainFragment.selectTabFromTag(fragment, "tab_rent_tag");
                    break;
                case R.id.tab_sale:
                    RentalTabMainFragment.selectTabFromTag(fragment, "tab_sale_tag");
                    break;
                case R.id.tab_kanfang:
                    AnalyticsTracker.logAction(
                            String.valueOf(151),
                            "tool_atmlist");
                    RentalTabMainFragment.selectTabFromTag(fragment, "tab_cart_list_tag");
                    break;
                case R.id.tab_richeng:
                    AnalyticsTracker.logAction(String.valueOf(151),
                            "tool_schedule");
                    AnalyticsHelper.getInstance().onEvent(
                            "schedule_schedule_scheduletab");
                    RentalTabMainFragment.selectTabFromTag(fragment, "tab_agenda_tag");
                    break;
                case R.id.tab_wode:
                    RentalTabMainFragment.selectTabFromTag(fragment, "tab_mine_tag");
                    // Opening the mine tab hides its badge at once, before any later tab-change
                    // callback runs.
                    fragment.setMineBadgeVisible(false);
                    break;
            }
        }
    }
}
