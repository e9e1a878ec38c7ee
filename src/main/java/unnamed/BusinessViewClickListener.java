/*
 * Routes clicks on the business map screen by view id. Every branch except the clear-keyword one
 * first calls showMap and then onMapRefresh. After that it loads the metro data, opens the city
 * picker, closes the map list, opens search, or re-registers listeners. Analytics event names
 * depend on whether the application's business type is 1.
 */
package unnamed;

import android.view.View;

import com.garvimex.lovehouse.MyApplication;
import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.ui.map.BusinessMapFragment;

public class BusinessViewClickListener implements View.OnClickListener {
    final BusinessMapFragment fragment;

    public BusinessViewClickListener(BusinessMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.image_metro) {
            fragment.showMap();
            fragment.onMapRefresh();
            fragment.initData();
        } else if (i == R.id.text_city_name) {
            if (MyApplication.getInstance().getBusinessType() == 1) {
                AnalyticsHelper.getInstance().onEvent("change_city_rental");
            } else {
                AnalyticsHelper.getInstance().onEvent("click_change_city_secdhouse");
            }
            fragment.showMap();
            fragment.onMapRefresh();
            fragment.presenter.showSetCity(fragment.getActivity(), fragment);
        } else if (i == R.id.text_switch_list) {
            if (MyApplication.getInstance().getBusinessType() == 1) {
                AnalyticsHelper.getInstance().onEvent("change_list_or_map_rental");
            } else {
                AnalyticsHelper.getInstance().onEvent("change_list_or_map_secdhouse");
            }
            // The stat name reflects whether the list was showing before closeMapList runs below.
            if (BusinessMapFragment.isShowList(fragment)) {
                StatReporter.incrementStat(fragment.getActivity(), "clickCharList", 1);
            } else {
                StatReporter.incrementStat(fragment.getActivity(), "clickImgList", 1);
            }
            fragment.showMap();
            fragment.onMapRefresh();
            BusinessMapFragment.closeMapList(fragment);
        } else if (i == R.id.search_text_panel) {
            fragment.showMap();
            fragment.onMapRefresh();
            // The second argument is 1 when showNetworkError() is true and 0 otherwise.
            fragment.presenter.openSearch(fragment.getActivity().getSupportFragmentManager(),
                    fragment.showNetworkError() ? 1 : 0,
                    3);
        } else if (i == R.id.image_clear_keyword) {
            // Clearing the keyword only hides loading; no showMap or refresh follows.
            fragment.hideLoading();
        } else if (i == R.id.reset) {
            // includeLevel is cleared before the map is shown again and the listeners are
            // re-registered.
            fragment.includeLevel = false;
            fragment.showMap();
            fragment.onMapRefresh();
            fragment.registerListeners();
        }
    }
}
