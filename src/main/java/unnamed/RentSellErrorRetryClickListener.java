package unnamed;

import com.garvimex.lovehouse.ui.housingtrust.enturst.RentSellEntrustSubmitFragment_;

/**
 * The name the generated fragment binds the error page's retry button with; the click goes to
 * onRefreshClick (reloads the building list) through RentSellSubmitRefreshClickListener.
 */
public class RentSellErrorRetryClickListener extends RentSellSubmitRefreshClickListener {

    public RentSellErrorRetryClickListener(RentSellEntrustSubmitFragment_ fragment) {
        super(fragment);
    }
}
