/*
 * Handles a tap on a house row in the see-house agenda detail list by logging the same analytics
 * event as the plain detail screen, then asking the fragment to show that house.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.garvimex.lovehouse.ui.agenda.AgendaDetailSeeHouseFragment;

/**
 * 点击查看房源详情
 */
public class AgendaDetailSeeHouseClickListener implements
        AdapterView.OnItemClickListener {

    final AgendaDetailSeeHouseFragment seeHouseFragment;

    public AgendaDetailSeeHouseClickListener(
            AgendaDetailSeeHouseFragment seeHouseFragment) {
        this.seeHouseFragment = seeHouseFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        AnalyticsHelper.getInstance().onEvent("click_agenda_detail_house_item");
        // The list position is reduced by one before the lookup, so position 1 maps to house index
        // 0.
        AgendaDetailSeeHouseFragment.showHouseDetail(seeHouseFragment,
                position - 1);
    }
}
