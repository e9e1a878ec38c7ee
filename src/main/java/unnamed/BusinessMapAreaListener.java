/*
 * Routes choices made in the area-metro picker into the business map fragment. Every callback
 * first clears the keyword text, so a picker choice replaces any typed search. Station and area
 * picks clear the map markers, set the header title and start a business search from a new
 * BusinessModel. Line and station-on-line picks instead log an analytics event with the
 * presenter's subtitle and move the map.
 */
package unnamed;

import com.garvimex.lovehouse.bean.map.SubwayLineResponse;
import com.garvimex.lovehouse.ui.map.AreaMetroFragment;
import com.garvimex.lovehouse.ui.map.BusinessMapFragment;
import com.garvimex.lovehouse.ui.map.search.BusinessModel;

public class BusinessMapAreaListener implements AreaMetroFragment.SelectionListener {

    final BusinessMapFragment fragment;

    public BusinessMapAreaListener(BusinessMapFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * With selectAll true, the map resets to the city and title, pinyin and id go unused.
     * Otherwise the search model is typed AREA and carries the pinyin and id.
     */
    @Override
    public void onStationSelected(boolean selectAll, String title,
            String pinyin, String id) {
        fragment.setKeywordText("");

        if (selectAll) {
            BusinessMapFragment.resetMapToCity(fragment);
        } else {
            fragment.markManager.clearAll();
            BusinessMapFragment.getHeaderSortView(fragment).setAreaMetroTitle(title);

            BusinessModel bussinessModel = new BusinessModel();
            bussinessModel.setType(BusinessModel.BusinessType.AREA);
            bussinessModel.setPinyin(pinyin);
            bussinessModel.setId(id);

            fragment.searchBusiness(bussinessModel, fragment.getBusinessType());
        }
    }

    /**
     * Unlike a station pick, this search model is typed BLOCK, with spell stored as its name and
     * branchCode as its key.
     */
    @Override
    public void onAreaSelected(String title, String spell, String branchCode) {
        fragment.markManager.clearAll();
        fragment.setKeywordText("");
        BusinessMapFragment.getHeaderSortView(fragment).setAreaMetroTitle(title);

        BusinessModel businessModel = new BusinessModel();
        businessModel.setType(BusinessModel.BusinessType.BLOCK);
        businessModel.setName(spell);
        businessModel.setKey(branchCode);

        fragment.searchBusiness(businessModel, fragment.getBusinessType());

    }

    @Override
    public void onLineSelected(boolean selectAll, String title,
            SubwayLineResponse response) {
        fragment.setKeywordText("");

        if (selectAll) {
            BusinessMapFragment.resetMapToCity(fragment);
        } else {
            AnalyticsHelper.getInstance().onEvent(fragment.presenter.getSubtitle());
            BusinessMapFragment.getHeaderSortView(fragment).setAreaMetroTitle(title);

            BusinessMapFragment.moveToSubwayLine(fragment, response);
        }
    }

    /**
     * position and spell are unused. The map moves to the station held in response, and the
     * markers are not cleared here.
     */
    @Override
    public void onMetroSelected(String title, int position, String spell,
            SubwayLineResponse response) {
        fragment.setKeywordText("");

        AnalyticsHelper.getInstance().onEvent(fragment.presenter.getSubtitle());

        BusinessMapFragment.getHeaderSortView(fragment).setAreaMetroTitle(title);

        BusinessMapFragment.moveToSubwayStation(fragment, response);
    }

}
