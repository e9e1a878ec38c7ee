/*
 * Click listener that forwards any click, whatever view produced it, to the held submit fragment's
 * onDatePickerClick, so one instance can serve several views.
 */
package unnamed;

import com.garvimex.lovehouse.ui.housingtrust.enturst.RentSellEntrustSubmitFragment_;

public class RentSellSubmitDatePickerClickListener implements android.view.View.OnClickListener {
    final RentSellEntrustSubmitFragment_ fragment;

    public RentSellSubmitDatePickerClickListener(RentSellEntrustSubmitFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(android.view.View view) {
        fragment.onDatePickerClick();
    }
}
