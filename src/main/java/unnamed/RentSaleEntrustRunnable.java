package unnamed;

import com.garvimex.lovehouse.ui.housingtrust.enturst.RentSaleEntrustFragment_;

/**
 * Defers the base loadCities on the held fragment until run.
 */
public class RentSaleEntrustRunnable implements Runnable {
    final RentSaleEntrustFragment_ fragment;

    public RentSaleEntrustRunnable(RentSaleEntrustFragment_ fragment) {
        this.fragment = fragment;
    }

    public void run() {
        RentSaleEntrustFragment_.callLoadCities(fragment);
    }
}
