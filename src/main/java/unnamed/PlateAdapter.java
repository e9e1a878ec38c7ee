package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Plates (blocks) of one area. Entries come as "name|id" and show their name; an entry without a
 * bar shows as it is. On the area tab (type flag 0) the row at the price flag is the chosen plate.
 */
public class PlateAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final Resources resources;
    private final List<String> plates;

    public PlateAdapter(Context context, List<String> plates) {
        this.inflater = LayoutInflater.from(context);
        this.resources = context.getResources();
        this.plates = plates;
    }

    @Override
    public int getCount() {
        return plates.size();
    }

    @Override
    public Object getItem(int position) {
        return plates.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = AreaAdapter.rowView(inflater, convertView, parent);
        String plate = plates.get(position);
        int bar = plate.indexOf('|');
        String name = bar >= 0 ? plate.substring(0, bar) : plate;
        boolean chosen = FilterFlags.getTypeFlag() == 0 && FilterFlags.getPriceFlag() == position;
        AreaAdapter.bindRow(resources, row, name, chosen, false);
        return row;
    }
}
