/*
 * Click handler for a group's select-all box: it toggles the group's checked state and redraws the
 * whole list so the group and child boxes show the current state.
 */
package unnamed;

import android.view.View;

import com.garvimex.lovehouse.bean.agenda.ScheduleHouseGroup;

class GroupCheckListener implements View.OnClickListener{

    final ScheduleHouseGroup model;
    final AgendaOrderHouseAdapter adapter;

    GroupCheckListener(AgendaOrderHouseAdapter adapter, ScheduleHouseGroup m) {
        this.adapter = adapter;
        model = m;
    }

    @Override
    public void onClick(View view) {
        model.changeChecked();
        adapter.notifyDataSetChanged();
    }
}
