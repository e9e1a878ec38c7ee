package unnamed;

import com.garvimex.lovehouse.ui.map.BusinessMapFragment;

/**
 * Handles the filter panel's actions for the business map fragment. A search refreshes the
 * presenter, applies the filters and then redraws the map. The city action only refreshes the
 * presenter. Back clears the header selection.
 */
public class FilterPanelCallback implements BusinessSelectPresenter.SearchCallbacks {
    final BusinessMapFragment fragment;

    public FilterPanelCallback(BusinessMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSearchClick() {
        BusinessMapFragment.refreshPresenter(fragment);
        BusinessMapFragment.applyFilters(fragment);
        fragment.showMap();
        fragment.onMapRefresh();
    }

    @Override
    public void onCityClick() {
        if (!fragment.showNetworkError()) {
            // This event is logged only when showNetworkError() is false.
            AnalyticsHelper.getInstance().onEvent("CLICK_CANCEL_RENT_FILTER");
        }
        BusinessMapFragment.refreshPresenter(fragment);
    }

    @Override
    public void onBack() {
        // -1 clears the header sort selection.
        BusinessMapFragment.getHeaderSortView(fragment).selectSort(-1);
    }
}
