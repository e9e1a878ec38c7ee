/*
 * Runnable that holds a fragment and a building list response from construction and, on run, hands
 * both to the static callOnBuildingListLoaded, so the loaded list reaches the fragment only when
 * the runnable executes.
 */
package unnamed;

import com.garvimex.lovehouse.bean.entrust.BuildingListResponse;
import com.garvimex.lovehouse.ui.housingtrust.enturst.RentSellEntrustSubmitFragment_;

public class RentSellSubmitBuildingListRunnable implements Runnable {
    final RentSellEntrustSubmitFragment_ fragment;
    final BuildingListResponse response;

    public RentSellSubmitBuildingListRunnable(RentSellEntrustSubmitFragment_ fragment, BuildingListResponse response) {
        this.fragment = fragment;
        this.response = response;
    }

    public void run() {
        RentSellEntrustSubmitFragment_.callOnBuildingListLoaded(fragment, response);
    }
}
