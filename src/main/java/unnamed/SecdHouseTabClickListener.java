/*
 * Handles clicks on the tab views and the error button of the main fragment. A click within 300 of
 * the previous one, as ClickThrottle measures, is dropped. Otherwise the view id picks the tab tag
 * to select, along with any stats, event or badge side effects.
 */
package unnamed;

import android.view.View;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.ui.secdhandhousing.SecdHouseTabMainFragment;

public class SecdHouseTabClickListener implements View.OnClickListener {
    final SecdHouseTabMainFragment fragment;

    public SecdHouseTabClickListener(SecdHouseTabMainFragment secdHouseTabMainFragment) {
        fragment = secdHouseTabMainFragment;
    }

    @Override
    public void onClick(View v) {
        if (!ClickThrottle.isClickedWithin(300)) {
            switch (v.getId()) {
                case R.id.tab_richeng:
                    // Logs action 151 with a tool name before switching tabs. The kanfang case
                    // records the same code with a different name.
                    StatsRecorder.recordAction(String.valueOf(151), "tool_schedule");
                    EventTracker.getInstance().onEvent("schedule_schedule_scheduletab");
                    SecdHouseTabMainFragment.selectTabFor(fragment, "tab_agenda_tag");
                    break;
                case R.id.tab_kanfang:
                    StatsRecorder.recordAction(String.valueOf(151), "tool_atmlist");
                    SecdHouseTabMainFragment.selectTabFor(fragment, "tab_cart_list_tag");
                    break;
                case R.id.tab_zufang:
                    SecdHouseTabMainFragment.selectTabFor(fragment, "tab_rent_tag");
                    break;
                case R.id.tab_sale:
                    SecdHouseTabMainFragment.selectTabFor(fragment, "tab_sale_tag");
                    break;
                case R.id.tab_wode:
                    SecdHouseTabMainFragment.selectTabFor(fragment, "tab_mine_tag");
                    // Opening the mine tab also hides its point marker.
                    fragment.setWodePointVisible(false);
                    break;
                case R.id.error_btn:
                    // Message 35 goes through the fragment's handler queue instead of running
                    // inline, and the loading layout is shown for the retry.
                    SecdHouseTabMainFragment.getHandler(fragment).sendEmptyMessageDelayed(35, 0);
                    fragment.setViewVisibility(fragment.loadingLayout, View.VISIBLE);
                    break;
            }
        }
    }
}
