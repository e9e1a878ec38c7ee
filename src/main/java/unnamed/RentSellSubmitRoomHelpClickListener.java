/*
 * Click handler for the room help choice: it unchecks the active checkbox, hides the help bubble,
 * fills roomEdit with a fixed help string and sets the room number to "0000".
 */
package unnamed;

import android.view.View;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.ui.housingtrust.enturst.RentSellEntrustSubmitFragment;

public class RentSellSubmitRoomHelpClickListener implements View.OnClickListener {
    final RentSellEntrustSubmitFragment fragment;

    public RentSellSubmitRoomHelpClickListener(RentSellEntrustSubmitFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The current checkbox may be null, so it is tested before it is unchecked.
        if (RentSellEntrustSubmitFragment.getCurrentCheckBox(fragment) != null) {
            RentSellEntrustSubmitFragment.getCurrentCheckBox(fragment).setChecked(false);
        }
        fragment.hideHelpBubble();
        fragment.roomEdit.setText(R.string.room_num_help_text3);
        RentSellEntrustSubmitFragment.setRoomNum(fragment, "0000");
    }
}
