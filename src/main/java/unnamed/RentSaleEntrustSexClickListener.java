package unnamed;

import com.garvimex.lovehouse.ui.housingtrust.enturst.RentSaleEntrustFragment_;

/**
 * The name the generated fragment binds the owner gender row with; the click goes to onGenderClick
 * through RentSaleEntrustGenderClickListener.
 */
public class RentSaleEntrustSexClickListener extends RentSaleEntrustGenderClickListener {

    public RentSaleEntrustSexClickListener(RentSaleEntrustFragment_ fragment) {
        super(fragment);
    }
}
