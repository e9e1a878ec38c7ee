/*
 * Routes a nearby-house click from the house detail page.
 */
package unnamed;

import com.garvimex.lovehouse.ui.house.AroundHouseItemView;
import com.garvimex.lovehouse.ui.house.HouseDetailFragment;

public class HouseDetailAroundItemListener implements AroundHouseItemView.ItemIdClickListener {

    final    HouseDetailFragment    fragment;
    public HouseDetailAroundItemListener(final HouseDetailFragment fragment) {
        this.fragment = fragment ;
    }

    @Override
    public void onItemIdClick(long houseId) {
        // An id of 0 opens the full nearby list without logging an event. Any other id logs a sale
        // event when rent-or-sell is 1 and a rent event otherwise, then opens that house.
        if (houseId != 0) {
            if(HouseDetailFragment.accessRentOrSell(fragment) == 1){
                AnalyticsHelper.getInstance().onEvent("sale_sameBlock_pic");
            } else {
                AnalyticsHelper.getInstance().onEvent("rent_sameBlock_pic");
            }
            fragment.openHouseDetail(houseId);
        } else {
            fragment.openAroundList();
        }

    }
}
