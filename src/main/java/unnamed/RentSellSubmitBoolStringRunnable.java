/*
 * Runnable carrying a fragment, a flag and a text fixed at construction; run passes all three
 * unchanged to the static callShowErrorLayout, so the error layout call happens only when the
 * runnable executes.
 */
package unnamed;

import com.garvimex.lovehouse.ui.housingtrust.enturst.RentSellEntrustSubmitFragment_;

public class RentSellSubmitBoolStringRunnable implements Runnable {
    final RentSellEntrustSubmitFragment_ fragment;
    final boolean flag;
    final String text;

    public RentSellSubmitBoolStringRunnable(RentSellEntrustSubmitFragment_ fragment, boolean flag, String text) {
        this.fragment = fragment;
        this.flag = flag;
        this.text = text;
    }

    public void run() {
        RentSellEntrustSubmitFragment_.callShowErrorLayout(fragment, flag, text);
    }
}
