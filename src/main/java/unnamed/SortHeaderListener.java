/*
 * Routes a tap on a header sort tab to the matching panel: area/metro toggles the area/metro
 * panel, price and room open a sort popup filled from the presenter, and every other type opens
 * the filter dialog. Each case highlights its tab with a code from 1001 to 1004 and logs analytics
 * events that differ between sale and rental lists.
 */
package unnamed;

import com.garvimex.lovehouse.ui.BusinessListFragment;
import com.garvimex.lovehouse.ui.map.view.IndexMapHeaderSortView;

public class SortHeaderListener implements IndexMapHeaderSortView.SortCallBack {

    final BusinessListFragment fragment;

    public SortHeaderListener(BusinessListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSortSelected(FilterCondition condition, IndexMapHeaderSortView.SortType type) {
        // Only this branch leaves the area/metro panel open.
        if (type == IndexMapHeaderSortView.SortType.AreaMetroLimit) {
            this.fragment.headerSortView.selectSort(1001);
            BusinessListFragment.toggleAreaMetro(this.fragment);
        } else if (type == IndexMapHeaderSortView.SortType.PriceLimit) {
            this.fragment.hideAreaMetro();
            this.fragment.headerSortView.selectSort(1002);
            // Price passes the sort listener and 1, while room passes the filter listener and 2.
            BusinessListFragment.showSortPopup(this.fragment, BusinessListFragment.getPresenter(this.fragment).loadItems(), BusinessListFragment.getSortListener(this.fragment), 1);
            if (this.fragment.isSale()) {
                AnalyticsHelper.getInstance().onEvent("sale_list_money");
                AnalyticsHelper.getInstance().onEvent("click_money_screening_secdhouse");
            } else {
                // Any list that is not a sale list is logged under the rental event.
                AnalyticsHelper.getInstance().onEvent("click_money_screening_rental");
            }
        } else if (type == IndexMapHeaderSortView.SortType.RoomLimit) {
            this.fragment.hideAreaMetro();
            this.fragment.headerSortView.selectSort(1003);
            BusinessListFragment.showSortPopup(this.fragment, BusinessListFragment.getPresenter(this.fragment).getRoomOptions(), BusinessListFragment.getFilterListener(this.fragment), 2);
            if (this.fragment.isSale()) {
                AnalyticsHelper.getInstance().onEvent("sale_list_room");
                AnalyticsHelper.getInstance().onEvent("click_family_screening_secdhouse");
            } else {
                AnalyticsHelper.getInstance().onEvent("click_family_screening_rental");
            }
        } else {
            // This final branch covers every SortType not tested above, not only a single filter
            // type.
            this.fragment.hideAreaMetro();
            this.fragment.headerSortView.selectSort(1004);
            BusinessListFragment.showFilterDialog(this.fragment);
            if (this.fragment.isSale()) {
                AnalyticsHelper.getInstance().onEvent("sale_list_screening");
            }
        }
    }
}
