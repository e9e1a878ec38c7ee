/*
 * Consumes every group header tap by returning true, so ExpandableListView does not expand or
 * collapse a group when its header is tapped.
 */
package unnamed;

import android.view.View;
import android.widget.ExpandableListView;

import com.garvimex.lovehouse.ui.agenda.AgendaOrderHouseFragment;

public class GroupClickListener implements ExpandableListView.OnGroupClickListener {
    final AgendaOrderHouseFragment fragment;

    public GroupClickListener(AgendaOrderHouseFragment agendaOrderHouseFragment) {
        fragment = agendaOrderHouseFragment;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return true;
    }
}
