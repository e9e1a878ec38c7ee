package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garvimex.lovehouse.bean.map.SubwayStationModel;

import java.util.List;

/**
 * Stations of the chosen subway line, one row per station name. A line without stations gives an
 * empty list. On the metro tab (type flag 1) the row at the price flag is the chosen station.
 */
public class StationAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final Resources resources;
    private final List<SubwayStationModel> stations;

    public StationAdapter(Context context, List<SubwayStationModel> stations) {
        this.inflater = LayoutInflater.from(context);
        this.resources = context.getResources();
        this.stations = stations;
    }

    @Override
    public int getCount() {
        return stations == null ? 0 : stations.size();
    }

    @Override
    public Object getItem(int position) {
        return stations.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = AreaAdapter.rowView(inflater, convertView, parent);
        boolean chosen = FilterFlags.getTypeFlag() == 1 && FilterFlags.getPriceFlag() == position;
        AreaAdapter.bindRow(resources, row, stations.get(position).getName(), chosen, false);
        return row;
    }
}
