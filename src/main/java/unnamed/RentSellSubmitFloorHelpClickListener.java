/*
 * Click handler for the floor help choice: it unchecks the active checkbox, hides the help bubble,
 * fills floorEdit with a fixed help string and sets the building name to "0".
 */
package unnamed;

import android.view.View;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.ui.housingtrust.enturst.RentSellEntrustSubmitFragment;

public class RentSellSubmitFloorHelpClickListener implements View.OnClickListener {
    final RentSellEntrustSubmitFragment fragment;

    public RentSellSubmitFloorHelpClickListener(RentSellEntrustSubmitFragment fragment) {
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
        fragment.floorEdit.setText(R.string.floor_num_help_text3);
        RentSellEntrustSubmitFragment.setBuildingName(fragment, "0");
    }
}
