/*
 * Runnable that carries a fragment and a submit house response fixed at construction and, when
 * run, passes both to the static callHandleSubmitResponse, so handling waits until the runnable
 * executes.
 */
package unnamed;

import com.garvimex.lovehouse.bean.entrust.SubmitHouseResponse;
import com.garvimex.lovehouse.ui.housingtrust.enturst.RentSellEntrustSubmitFragment_;

public class RentSellSubmitHouseResponseRunnable implements Runnable {
    final RentSellEntrustSubmitFragment_ fragment;
    final SubmitHouseResponse response;

    public RentSellSubmitHouseResponseRunnable(RentSellEntrustSubmitFragment_ fragment, SubmitHouseResponse response) {
        this.fragment = fragment;
        this.response = response;
    }

    public void run() {
        RentSellEntrustSubmitFragment_.callHandleSubmitResponse(fragment, response);
    }
}
