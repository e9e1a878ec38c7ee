/*
 * Handles a tap on a house row in the agenda detail list by logging an analytics event and asking
 * the fragment to show that house's details.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.garvimex.lovehouse.ui.agenda.AgendaDetailFragment;

/**
 * 点击查看房源详情
 */
public class AgendaDetailHouseClickListener implements
        AdapterView.OnItemClickListener {

    final AgendaDetailFragment detailFragment;

    public AgendaDetailHouseClickListener(AgendaDetailFragment detailFragment) {
        this.detailFragment = detailFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AnalyticsHelper.getInstance().onEvent("click_agenda_detail_house_item");
        // The row position is shifted down by one before use, so position 1 opens house index 0
        // and position 0 passes -1.
        AgendaDetailFragment.showHouseDetail(detailFragment, position - 1);
    }
}
