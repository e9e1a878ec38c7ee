/*
 * List adapter that shows one row per CityDBItem: the city name, plus a mark that is visible only
 * for the item whose isCurrent() is true. Rows are recycled through a ViewHolder kept in each
 * row's tag, so findViewById runs only when a row is first inflated.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.bean.city.CityDBItem;
import com.garvimex.lovehouse.widget.tfwidget.TextViewTF;

import java.util.ArrayList;
import java.util.List;

public class CityAdapter extends BaseAdapter {

	private List<CityDBItem> cities;

	private Context context;

	/**
	 * A null list becomes a fresh list, so getCount starts at zero.
	 */
	public CityAdapter(Context context, List<CityDBItem> cities) {
		super();
		this.cities = cities;
		this.context = context;
		if (this.cities == null) {
			this.cities = new ArrayList<>();
		}
	}

	/**
	 * Swaps the backing list without refreshing the view and without a null check; callers must
	 * pass a non-null list, since getCount reads its size.
	 */
	public void setCities(List<CityDBItem> cities) {
		this.cities = cities;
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
		// Positions double as ids, so an id stays tied to an item only while the list is
		// unchanged.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder vh = null;
		if (convertView != null) {
			vh = (ViewHolder) convertView.getTag();
		} else {
			convertView = LayoutInflater.from(context).inflate(R.layout.set_city_item_layout, null);
			vh = new ViewHolder();
			vh.cityName = (TextView) convertView.findViewById(R.id.cityName);
			vh.currentMark = (TextViewTF) convertView.findViewById(R.id.isSelectCity);
			convertView.setTag(vh);
		}
		CityDBItem cityDbItem = (CityDBItem) getItem(position);
		vh.cityName.setText(cityDbItem.getCityName());
		// Set both ways because a recycled row may still show the mark from a previous city.
		vh.currentMark.setVisibility(cityDbItem.isCurrent() ? View.VISIBLE : View.GONE);
		return convertView;
	}

	class ViewHolder {
		public TextView cityName;
		public TextViewTF currentMark;
	}

}
