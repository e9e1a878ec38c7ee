package unnamed;

import com.garvimex.lovehouse.ui.housingtrust.enturst.RentSaleEntrustFragment_;

/**
 * The name the generated fragment binds the sub-estate (address) bar with; the click goes to the
 * fragment through RentSaleEntrustSubEstateClickListener.
 */
public class RentSaleEntrustAddressClickListener extends RentSaleEntrustSubEstateClickListener {

    public RentSaleEntrustAddressClickListener(RentSaleEntrustFragment_ fragment) {
        super(fragment);
    }
}
