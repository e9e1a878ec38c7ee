/*
 * Handles a tap on a house row by logging an analytics event and opening that house's detail
 * through the fragment. The adapter is fetched through the fragment's static accessor, and the tap
 * is skipped while the adapter is null.
 */
package unnamed;

import android.view.View;
import android.widget.ExpandableListView;

import com.garvimex.lovehouse.bean.agenda.ScheduleHouseModel;
import com.garvimex.lovehouse.ui.agenda.AgendaOrderHouseFragment;

public class ChildClickListener implements ExpandableListView.OnChildClickListener {
    final AgendaOrderHouseFragment fragment;

    public ChildClickListener(AgendaOrderHouseFragment guide) {
        fragment = guide;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        AnalyticsHelper.getInstance().onEvent("click_agenda_order_house_item");
        if (null != AgendaOrderHouseFragment.getAdapter(fragment)) {
            ScheduleHouseModel house = AgendaOrderHouseFragment.getAdapter(fragment).getChildItem(groupPosition, childPosition);
            if (null != house) {
                AgendaOrderHouseFragment.showHouseDetail(fragment, house);
            }
        }
        // Returning false leaves the tap unconsumed, so the list's default handling still runs.
        return false;
    }
}
