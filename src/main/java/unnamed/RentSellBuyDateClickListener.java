package unnamed;

import com.garvimex.lovehouse.ui.housingtrust.enturst.RentSellEntrustSubmitFragment_;

/**
 * The name the generated fragment binds the purchase-date row with; that row shows the holding
 * period (满二/满五), so the click goes to onTwoYearsClick through RentSellSubmitTwoYearsClickListener.
 */
public class RentSellBuyDateClickListener extends RentSellSubmitTwoYearsClickListener {

    public RentSellBuyDateClickListener(RentSellEntrustSubmitFragment_ fragment) {
        super(fragment);
    }
}
