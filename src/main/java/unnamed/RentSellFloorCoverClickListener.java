package unnamed;

import com.garvimex.lovehouse.ui.housingtrust.enturst.RentSellEntrustSubmitFragment_;

/**
 * The name the generated fragment binds the cover over the building field with; the click goes to
 * onFloorClick (building picker) through RentSellSubmitFloorClickListener.
 */
public class RentSellFloorCoverClickListener extends RentSellSubmitFloorClickListener {

    public RentSellFloorCoverClickListener(RentSellEntrustSubmitFragment_ fragment) {
        super(fragment);
    }
}
