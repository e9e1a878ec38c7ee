package unnamed;

import com.garvimex.lovehouse.ui.housingtrust.enturst.LandlordCommissionFragment_;

/**
 * The name the generated fragment binds the city text with; the click goes to onSelectCityClick
 * through LandlordCommissionClickT.
 */
public class LandlordCommissionSelectCityClick extends LandlordCommissionClickT {

    public LandlordCommissionSelectCityClick(LandlordCommissionFragment_ fragment) {
        super(fragment);
    }
}
