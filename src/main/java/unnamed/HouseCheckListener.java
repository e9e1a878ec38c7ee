/*
 * Click handler for one house's check box: it toggles that model's checked state, then redraws so
 * the group's box and delete button reflect the change.
 */
package unnamed;

import android.view.View;

import com.garvimex.lovehouse.bean.agenda.ScheduleHouseModel;

class HouseCheckListener implements View.OnClickListener{
    final ScheduleHouseModel house;
    final AgendaOrderHouseAdapter adapter;

    HouseCheckListener(AgendaOrderHouseAdapter adapter,ScheduleHouseModel s) {
        this.adapter = adapter;
        house = s;
    }
    @Override
    public void onClick(View v) {
        house.changeChecked();
        adapter.notifyDataSetChanged();
    }
}
