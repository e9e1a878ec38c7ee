/*
 * Responds to a selection change by writing the fragment's appointment date, followed by its
 * appointment time, into one of two time views chosen by the index.
 */
package unnamed;

import com.garvimex.lovehouse.ui.checkhouse.CheckHouseDetailFragment;

public class CheckHouseDetailTextUpdater extends DateSelectCallbackInterface {
    final CheckHouseDetailFragment fragment;

    public CheckHouseDetailTextUpdater(CheckHouseDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelectionChanged(int index) {
        // Index 0 fills firstTimeView and index 1 fills secondTimeView; any other index changes
        // nothing. Date and time are joined with no separator between them.
        if (index == 0) {
            fragment.firstTimeView.setText(CheckHouseDetailFragment.getAppointmentDate(fragment) + CheckHouseDetailFragment.getAppointmentTime(fragment));
        } else if (index == 1) {
            fragment.secondTimeView.setText(CheckHouseDetailFragment.getAppointmentDate(fragment) + CheckHouseDetailFragment.getAppointmentTime(fragment));
        }
    }
}
