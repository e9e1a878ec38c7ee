/*
 * Routes a nearby-house click on the estate detail page to its presenter.
 */
package unnamed;

import com.garvimex.lovehouse.ui.house.AroundHouseItemView;
import com.garvimex.lovehouse.ui.house.HouseEstateDetailFragment;

/**
 * 描述：查房区域周边房源点击监听器
 */
public class HouseEstateAroundListener implements AroundHouseItemView.ItemIdClickListener {

    final    HouseEstateDetailFragment    fragment;

    public HouseEstateAroundListener(final HouseEstateDetailFragment fragment){
        this.fragment = fragment ;
    }

    @Override
    public void onItemIdClick(long houseId) {
        // The event is logged for every click. An id of 0 shows the house list, and any other id
        // shows that house's trade record.
        AnalyticsHelper.getInstance().onEvent("rent_community_samehouse");
        if(houseId == 0){
            HouseEstateDetailFragment.getPresenter(fragment).showHouseList();
        }else{
            HouseEstateDetailFragment.getPresenter(fragment).showTradeRecord(houseId);
        }

    }
}
