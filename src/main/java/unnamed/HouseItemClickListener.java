/*
 * When a click passes the one-second fast-click guard, stores the group position as the adapter's
 * selected position and asks the owning fragment to submit an appointment.
 */
package unnamed;

import android.view.View;

class HouseItemClickListener implements View.OnClickListener {

    final SeekHouseExpandableAdapter adapter;
    final int position;

    HouseItemClickListener(SeekHouseExpandableAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (!ClickGuard.isFastClick(1000L)) {
            this.adapter.selectedPosition = this.position;
            this.adapter.fragment.submitAppointment();
        }
    }

}
