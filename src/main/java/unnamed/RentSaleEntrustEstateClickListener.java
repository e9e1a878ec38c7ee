package unnamed;

import com.garvimex.lovehouse.ui.housingtrust.enturst.RentSaleEntrustFragment_;

/**
 * The name the generated fragment binds the estate name bar with; the click goes to
 * onEstateSearchClick through RentSaleEntrustEstateSearchClickListener.
 */
public class RentSaleEntrustEstateClickListener extends RentSaleEntrustEstateSearchClickListener {

    public RentSaleEntrustEstateClickListener(RentSaleEntrustFragment_ fragment) {
        super(fragment);
    }
}
