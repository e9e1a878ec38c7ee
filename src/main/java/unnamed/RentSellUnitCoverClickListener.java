package unnamed;

import com.garvimex.lovehouse.ui.housingtrust.enturst.RentSellEntrustSubmitFragment_;

/**
 * The name the generated fragment binds the cover over the unit field with; the click goes to
 * onUnitClick (unit picker) through RentSellSubmitUnitClickListener.
 */
public class RentSellUnitCoverClickListener extends RentSellSubmitUnitClickListener {

    public RentSellUnitCoverClickListener(RentSellEntrustSubmitFragment_ fragment) {
        super(fragment);
    }
}
