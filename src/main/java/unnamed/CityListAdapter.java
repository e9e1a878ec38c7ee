package unnamed;

import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.bean.search.CityModel;

import java.util.ArrayList;

/**
 * Rows of the search city list: each shows a city name, and the city named by selectedCity gets
 * the selected mark.
 */
public class CityListAdapter extends BaseAdapter {

    private final FragmentActivity activity;
    private final ArrayList<CityModel> cities;
    private final String selectedCity;

    /**
     * A null list counts as empty.
     */
    public CityListAdapter(FragmentActivity activity, ArrayList<CityModel> cities, String selectedCity) {
        this.activity = activity;
        this.cities = cities == null ? new ArrayList<CityModel>() : cities;
        this.selectedCity = selectedCity;
    }

    @Override
    public int getCount() {
        return cities.size();
    }

    @Override
    public Object getItem(int position) {
        return cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.set_city_item_layout, parent, false);
        }
        TextView cityName = (TextView) convertView.findViewById(R.id.cityName);
        View selectedMark = convertView.findViewById(R.id.isSelectCity);
        CityModel city = cities.get(position);
        cityName.setText(city.getCity());
        // 每次绑定都重设，复用的行不会留着旧的选中标记
        selectedMark.setVisibility(city.getCity() != null && city.getCity().equals(selectedCity)
                ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
