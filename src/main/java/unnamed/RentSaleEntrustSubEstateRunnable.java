/*
 * Runnable holding a fragment and a sub-estate query response fixed at construction; run hands
 * both to the static onSubEstatesLoaded, so the response reaches the fragment only when the
 * runnable executes, on whatever thread runs it.
 */
package unnamed;

import com.garvimex.lovehouse.bean.entrust.QuerySubEstateResponse;
import com.garvimex.lovehouse.ui.housingtrust.enturst.RentSaleEntrustFragment_;

public class RentSaleEntrustSubEstateRunnable implements Runnable {
    final RentSaleEntrustFragment_ fragment;
    final QuerySubEstateResponse response;

    public RentSaleEntrustSubEstateRunnable(RentSaleEntrustFragment_ fragment, QuerySubEstateResponse response) {
        this.fragment = fragment;
        this.response = response;
    }

    public void run() {
        RentSaleEntrustFragment_.onSubEstatesLoaded(fragment, response);
    }
}
