package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garvimex.lovehouse.bean.map.SubwayLineResponse;

import java.util.List;

/**
 * Subway lines of the metro tab, one row per line name. On the metro tab (type flag 1) the row at
 * the area flag is the chosen line.
 */
public class SubwayLineAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final Resources resources;
    private final List<SubwayLineResponse> lines;

    public SubwayLineAdapter(Context context, List<SubwayLineResponse> lines) {
        this.inflater = LayoutInflater.from(context);
        this.resources = context.getResources();
        this.lines = lines;
    }

    @Override
    public int getCount() {
        return lines.size();
    }

    @Override
    public Object getItem(int position) {
        return lines.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = AreaAdapter.rowView(inflater, convertView, parent);
        boolean chosen = FilterFlags.getTypeFlag() == 1 && FilterFlags.getAreaFlag() == position;
        AreaAdapter.bindRow(resources, row, lines.get(position).getLineName(), chosen, true);
        return row;
    }
}
