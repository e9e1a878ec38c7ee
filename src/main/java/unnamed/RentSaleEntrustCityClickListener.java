package unnamed;

import com.garvimex.lovehouse.ui.housingtrust.enturst.RentSaleEntrustFragment_;

/**
 * The name the generated fragment binds the city row with; the click goes to onCityTipClick
 * through RentSaleEntrustClickR.
 */
public class RentSaleEntrustCityClickListener extends RentSaleEntrustClickR {

    public RentSaleEntrustCityClickListener(RentSaleEntrustFragment_ fragment) {
        super(fragment);
    }
}
