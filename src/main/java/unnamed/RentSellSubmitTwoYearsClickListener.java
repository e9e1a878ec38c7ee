/*
 * Click listener that forwards every click, whatever its view, to the held submit fragment's
 * onTwoYearsClick method, so one instance can serve several views.
 */
package unnamed;

import com.garvimex.lovehouse.ui.housingtrust.enturst.RentSellEntrustSubmitFragment_;

public class RentSellSubmitTwoYearsClickListener implements android.view.View.OnClickListener {
    final RentSellEntrustSubmitFragment_ fragment;

    public RentSellSubmitTwoYearsClickListener(RentSellEntrustSubmitFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(android.view.View view) {
        fragment.onTwoYearsClick();
    }
}
