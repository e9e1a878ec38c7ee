package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of a sort popup (type 1 price, type 2 rooms). Each row is a TextView with the option's
 * title; the callback tells which row matches the filter in effect, and that row is drawn in the
 * cursor colour.
 */
public class SortListAdapter extends BaseAdapter {

    /**
     * Says whether a row is the option currently in effect.
     */
    public interface SortCallback {
        boolean matches(CityRecord record);
    }

    private final LayoutInflater inflater;
    private final Resources resources;
    private final SortCallback callback;
    private List<? extends CityRecord> items = new ArrayList<CityRecord>();
    private int type;

    public SortListAdapter(Context context, SortCallback callback) {
        this.inflater = LayoutInflater.from(context);
        this.resources = context.getResources();
        this.callback = callback;
    }

    /**
     * The presenters hand their CityRecord rows over as is, so any CityRecord list is taken.
     */
    public void setItems(List<? extends CityRecord> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * The row at position, read as a SortOption.
     */
    public SortOption getOption(int position) {
        CityRecord record = items.get(position);
        return record instanceof SortOption ? (SortOption) record : new SortOption(record);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = AreaAdapter.rowView(inflater, convertView, parent);
        CityRecord record = items.get(position);
        AreaAdapter.bindRow(resources, row, record.getTitle(), callback.matches(record), false);
        return row;
    }
}
