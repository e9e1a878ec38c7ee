/*
 * Handles the go-to-order action of the order state dialog on the house detail page.
 */
package unnamed;

import com.garvimex.lovehouse.ui.dialog.OrderStateDialog;
import com.garvimex.lovehouse.ui.house.HouseDetailFragment;

public class HouseDetailOrderListener implements OrderStateDialog.OrderStateListener {

    final HouseDetailFragment    fragment;

    public HouseDetailOrderListener(final HouseDetailFragment fragment) {
        this.fragment = fragment ;
    }

    @Override
    public void onGotoOrder() {
        // A sale or rent event is logged according to the rent-or-sell value. The dialog is then
        // dismissed before the cart list opens, and finally the location state is set to true for
        // the current house id.
        if(HouseDetailFragment.accessRentOrSell(fragment) == 1){
            AnalyticsHelper.getInstance().onEvent("sale_Schedule_buttonClick");
        } else {
            AnalyticsHelper.getInstance().onEvent("rent_Schedule_buttonClick");
        }
        HouseDetailFragment.accessDismissOrderStateDialog(fragment);
        fragment.openCartList();
        fragment.presenter.updateLocationState(true,HouseDetailFragment.accessHouseId(fragment));
    }
}
