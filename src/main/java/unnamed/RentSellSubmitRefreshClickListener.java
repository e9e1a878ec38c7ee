/*
 * Click listener that forwards each click, ignoring its view, to the held submit fragment's
 * onRefreshClick method, so one instance can serve several views.
 */
package unnamed;

import com.garvimex.lovehouse.ui.housingtrust.enturst.RentSellEntrustSubmitFragment_;

public class RentSellSubmitRefreshClickListener implements android.view.View.OnClickListener {
    final RentSellEntrustSubmitFragment_ fragment;

    public RentSellSubmitRefreshClickListener(RentSellEntrustSubmitFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(android.view.View view) {
        fragment.onRefreshClick();
    }
}
