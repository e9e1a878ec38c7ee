/*
 * Click listener that forwards each click, ignoring the clicked view, to the held submit
 * fragment's onFloorClick method, so one instance can serve several views.
 */
package unnamed;

import com.garvimex.lovehouse.ui.housingtrust.enturst.RentSellEntrustSubmitFragment_;

public class RentSellSubmitFloorClickListener implements android.view.View.OnClickListener {
    final RentSellEntrustSubmitFragment_ fragment;

    public RentSellSubmitFloorClickListener(RentSellEntrustSubmitFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(android.view.View view) {
        fragment.onFloorClick();
    }
}
