package unnamed;

import com.garvimex.lovehouse.ui.housingtrust.enturst.RentSellEntrustSubmitFragment_;

/**
 * The name the generated fragment binds the only-one row with; the click goes to onOnlyOneClick
 * through RentSellSubmitOnlyOneClickListener.
 */
public class RentSellOnlyOneClickListener extends RentSellSubmitOnlyOneClickListener {

    public RentSellOnlyOneClickListener(RentSellEntrustSubmitFragment_ fragment) {
        super(fragment);
    }
}
