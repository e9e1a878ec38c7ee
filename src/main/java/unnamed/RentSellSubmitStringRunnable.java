package unnamed;

import com.garvimex.lovehouse.ui.housingtrust.enturst.RentSellEntrustSubmitFragment_;

/**
 * Holds a fragment and a text fixed at construction. onSubmitFail receives them only when run
 * executes.
 */
public class RentSellSubmitStringRunnable implements Runnable {
    final RentSellEntrustSubmitFragment_ fragment;
    final String text;

    public RentSellSubmitStringRunnable(RentSellEntrustSubmitFragment_ fragment, String text) {
        this.fragment = fragment;
        this.text = text;
    }

    public void run() {
        RentSellEntrustSubmitFragment_.callOnSubmitFail(fragment, text);
    }
}
