/*
 * Turns picks made in the area/metro panel into a filter for the business list. Each callback
 * updates the header title, stores or removes a BusinessModel in BusinessModelCache under the
 * fragment's business type, empties the keyword, and reloads the list with both flags true. Line
 * and station picks also hand the chosen subway line to the fragment.
 */
package unnamed;

import com.garvimex.lovehouse.bean.map.SubwayLineResponse;
import com.garvimex.lovehouse.ui.BusinessListFragment;
import com.garvimex.lovehouse.ui.map.AreaMetroFragment;
import com.garvimex.lovehouse.ui.map.search.BusinessModel;

public class AreaMetroSelectionListener implements AreaMetroFragment.SelectionListener {

    final BusinessListFragment fragment;

    public AreaMetroSelectionListener(BusinessListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStationSelected(boolean cleared, String title, String pinyin, String id) {
        // A cleared pick resets the header title and drops the cached model for this business type
        // instead of storing a new one.
        if (cleared) {
            this.fragment.headerSortView.resetAreaMetroTitle();
            BusinessModelCache.remove(this.fragment.getBusinessType());
        } else {
            this.fragment.headerSortView.setAreaMetroTitle(title);
            BusinessModel model = new BusinessModel();
            // A station pick is stored as an AREA model holding the pinyin and id passed in.
            model.setType(BusinessModel.BusinessType.AREA);
            model.setPinyin(pinyin);
            model.setId(id);
            BusinessModelCache.put(this.fragment.getBusinessType(), model);
        }
        this.fragment.setKeyword("");
        BusinessListFragment.loadData(this.fragment, true, true);
    }

    @Override
    public void onAreaSelected(String title, String name, String key) {
        this.fragment.headerSortView.setAreaMetroTitle(title);
        BusinessModel model = new BusinessModel();
        // A district pick is stored as a BLOCK model carrying its name and key.
        model.setType(BusinessModel.BusinessType.BLOCK);
        model.setName(name);
        model.setKey(key);
        BusinessModelCache.put(this.fragment.getBusinessType(), model);
        this.fragment.setKeyword("");
        BusinessListFragment.loadData(this.fragment, true, true);
    }

    @Override
    public void onLineSelected(boolean cleared, String title, SubwayLineResponse line) {
        if (cleared) {
            this.fragment.headerSortView.resetAreaMetroTitle();
            BusinessModelCache.remove(this.fragment.getBusinessType());
        } else {
            this.fragment.headerSortView.setAreaMetroTitle(title);
            BusinessModel model = new BusinessModel();
            model.setType(BusinessModel.BusinessType.SUBWAY_LINE);
            // The line id goes into the count field and the line name into the district field of
            // the SUBWAY_LINE model.
            model.setCount(line.getSubwayLineId());
            model.setDistrict(line.getLineName());
            BusinessModelCache.put(this.fragment.getBusinessType(), model);
        }
        // Runs for both cleared and chosen lines, so the fragment always takes the line object
        // passed in.
        BusinessListFragment.setSubwayLineResponse(this.fragment, line);
        this.fragment.setKeyword("");
        BusinessListFragment.loadData(this.fragment, true, true);
    }

    @Override
    public void onMetroSelected(String title, int stationId, String stationName, SubwayLineResponse line) {
        this.fragment.headerSortView.setAreaMetroTitle(title);
        BusinessModel model = new BusinessModel();
        model.setType(BusinessModel.BusinessType.SUBWAY_STATION);
        // A station model puts the station id in sortOrder, the station name in hint and the line
        // id in count.
        model.setSortOrder(stationId);
        model.setHint(stationName);
        model.setCount(line.getSubwayLineId());
        BusinessModelCache.put(this.fragment.getBusinessType(), model);
        BusinessListFragment.setSubwayLineResponse(this.fragment, line);
        this.fragment.setKeyword("");
        BusinessListFragment.loadData(this.fragment, true, true);
    }
}
