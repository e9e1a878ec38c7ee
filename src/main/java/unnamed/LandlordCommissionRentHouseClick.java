package unnamed;

import com.garvimex.lovehouse.ui.housingtrust.enturst.LandlordCommissionFragment_;

/**
 * The name the generated fragment binds the rent row with; the click goes to onRentHouseClick
 * through LandlordCommissionClickR.
 */
public class LandlordCommissionRentHouseClick extends LandlordCommissionClickR {

    public LandlordCommissionRentHouseClick(LandlordCommissionFragment_ fragment) {
        super(fragment);
    }
}
