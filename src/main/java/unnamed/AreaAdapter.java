package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garvimex.lovehouse.R;

import java.util.List;

/**
 * Area names, one row each. On the area tab (type flag 0) the row at the area flag is drawn as the
 * chosen one; AreaMetroItemClickListener sets the flag and then calls notifyDataSetChanged.
 */
public class AreaAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final Resources resources;
    private final List<String> areas;

    public AreaAdapter(Context context, List<String> areas) {
        this.inflater = LayoutInflater.from(context);
        this.resources = context.getResources();
        // Kept by reference: the callers refill the same list and build a new adapter.
        this.areas = areas;
    }

    @Override
    public int getCount() {
        return areas.size();
    }

    @Override
    public Object getItem(int position) {
        return areas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = rowView(inflater, convertView, parent);
        boolean chosen = FilterFlags.getTypeFlag() == 0 && FilterFlags.getAreaFlag() == position;
        bindRow(resources, row, areas.get(position), chosen, true);
        return row;
    }

    /**
     * The row of filter_list_item, reused when the list hands one back.
     */
    static TextView rowView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        if (convertView == null) {
            return (TextView) inflater.inflate(R.layout.filter_list_item, parent, false);
        }
        return (TextView) convertView;
    }

    /**
     * A chosen row gets the cursor colour; a row of a parent list (areas, lines) also gets a white
     * background against the grey of the others, so it reads as opened.
     */
    static void bindRow(Resources resources, TextView row, String text, boolean chosen, boolean parentRow) {
        row.setText(text);
        row.setTextColor(resources.getColor(chosen ? R.color.color_cursor : R.color.filter_title_default_color));
        if (parentRow) {
            row.setBackgroundColor(resources.getColor(chosen ? R.color.color_ffffff : R.color.color_fafafa));
        }
    }
}
