/*
 * Checked-change listener that opens a help bubble when the floor or room checkbox becomes
 * checked, passing the checkbox itself to the fragment so the bubble can be placed by it.
 */
package unnamed;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.ui.housingtrust.enturst.RentSellEntrustSubmitFragment;

public class RentSellSubmitCheckedListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    final RentSellEntrustSubmitFragment fragment;

    public RentSellSubmitCheckedListener(RentSellEntrustSubmitFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(android.widget.CompoundButton compoundButton, boolean checked) {
        // Unchecking does nothing here. Only a change to checked opens a bubble, and ids other
        // than the two checkboxes fall to default and are ignored.
        if (checked) {
            switch (compoundButton.getId()) {
                case R.id.edit_floor_checkbox:
                    fragment.showFloorHelpBubble(compoundButton);
                    break;
                case R.id.edit_room_checkbox:
                    fragment.showRoomHelpBubble(compoundButton);
                    break;

                default:
                    break;
            }
        }
    }
}
