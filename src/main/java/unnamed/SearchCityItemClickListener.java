package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.garvimex.lovehouse.bean.search.CityModel;
import com.garvimex.lovehouse.ui.map.SearchCityFragment;

/**
 * Picking a row ends the city page with that city as its result.
 */
public class SearchCityItemClickListener implements AdapterView.OnItemClickListener {

    final SearchCityFragment fragment;

    public SearchCityItemClickListener(SearchCityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CityModel city = (CityModel) SearchCityFragment.getCityList(fragment).get(position);
        fragment.finishWithResult(city);
    }
}
