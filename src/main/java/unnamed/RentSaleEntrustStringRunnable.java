/*
 * Runnable that captures a fragment and a text at construction and, only when run executes, passes
 * both to the static showToast of the fragment class.
 */
package unnamed;

import com.garvimex.lovehouse.ui.housingtrust.enturst.RentSaleEntrustFragment_;

public class RentSaleEntrustStringRunnable implements Runnable {
    final RentSaleEntrustFragment_ fragment;
    final String text;

    public RentSaleEntrustStringRunnable(RentSaleEntrustFragment_ fragment, String text) {
        this.fragment = fragment;
        this.text = text;
    }

    public void run() {
        RentSaleEntrustFragment_.showToast(fragment, text);
    }
}
