package unnamed;

import com.garvimex.lovehouse.ui.housingtrust.enturst.LandlordCommissionFragment_;

/**
 * The name the generated fragment binds the second-hand row with; the click goes to
 * onSecondHouseClick through LandlordCommissionClickS.
 */
public class LandlordCommissionSecondHouseClick extends LandlordCommissionClickS {

    public LandlordCommissionSecondHouseClick(LandlordCommissionFragment_ fragment) {
        super(fragment);
    }
}
