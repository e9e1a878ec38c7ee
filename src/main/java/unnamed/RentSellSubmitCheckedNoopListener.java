/*
 * Checked-change listener tied to a submit fragment; its handler reads the changed button's id and
 * takes no further action, whatever the checked state.
 */
package unnamed;

import com.garvimex.lovehouse.ui.housingtrust.enturst.RentSellEntrustSubmitFragment;

public class RentSellSubmitCheckedNoopListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    final RentSellEntrustSubmitFragment fragment;

    public RentSellSubmitCheckedNoopListener(RentSellEntrustSubmitFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(android.widget.CompoundButton compoundButton, boolean checked) {
        compoundButton.getId();
    }
}
