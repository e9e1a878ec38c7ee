package unnamed;

import com.garvimex.lovehouse.ui.map.BusinessMapFragment;
import com.garvimex.lovehouse.ui.map.view.IndexMapHeaderSortView;

/**
 * Handles a tap on the map header sort bar by type. The area/metro type selects header 1001 and
 * toggles the area-metro view. Price and room refresh the map, select 1002 or 1003, and open the
 * sort popup with their own items, listener and mode 1 or 2. Any other type refreshes, selects
 * 1004 and attaches the filter callback. Analytics events depend on showNetworkError().
 */
public class SortSelectListener implements IndexMapHeaderSortView.SortCallBack {
    final BusinessMapFragment fragment;

    public SortSelectListener(BusinessMapFragment f) {
        fragment = f;
    }

    @Override
    public void onSortSelected(FilterCondition item, IndexMapHeaderSortView.SortType type) {
        if (type == IndexMapHeaderSortView.SortType.AreaMetroLimit) {
            BusinessMapFragment.getHeaderSortView(fragment).selectSort(1001);
            // This branch alone does not call onMapRefresh.
            BusinessMapFragment.toggleAreaMetro(fragment);
        } else if (type == IndexMapHeaderSortView.SortType.PriceLimit) {
            //筛选价格
            fragment.onMapRefresh();
            BusinessMapFragment.getHeaderSortView(fragment).selectSort(1002);
            // Price items come from loadItems() and are matched by the price listener.
            BusinessMapFragment.showSortPopup(fragment, fragment.presenter.loadItems(), BusinessMapFragment.getPriceSortListener(fragment), 1);
            if (fragment.showNetworkError()) {
                //买
                AnalyticsHelper.getInstance().onEvent("sale_map_money");
                AnalyticsHelper.getInstance().onEvent("click_money_screening_secdhouse");
            } else {
                //租
                AnalyticsHelper.getInstance().onEvent("click_money_screening_rental");
            }
        } else if (type == IndexMapHeaderSortView.SortType.RoomLimit) {
            //筛选房间
            fragment.onMapRefresh();
            BusinessMapFragment.getHeaderSortView(fragment).selectSort(1003);
            // Room items come from getItems() instead, with the distance listener and mode 2.
            BusinessMapFragment.showSortPopup(fragment, fragment.presenter.getItems(), BusinessMapFragment.getDistanceSortListener(fragment), 2);
            if (fragment.showNetworkError()) {
                //买
                AnalyticsHelper.getInstance().onEvent("sale_map_room");
                AnalyticsHelper.getInstance().onEvent("click_family_screening_secdhouse");
            } else {
                AnalyticsHelper.getInstance().onEvent("click_family_screening_rental");
            }
        } else {
            //筛选条件
            fragment.onMapRefresh();
            BusinessMapFragment.getHeaderSortView(fragment).selectSort(1004);
            BusinessMapFragment.attachFilterCallback(fragment);
            // In this branch an event is logged only when showNetworkError() is true; otherwise
            // none is sent.
            if (fragment.showNetworkError()) {
                //买
                AnalyticsHelper.getInstance().onEvent("sale_map_screening");
            }
        }
    }

}
