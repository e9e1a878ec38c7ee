/*
 * Supplies agenda house rows to a list view, binding each ScheduleHouseModel into a reused or
 * newly built ComAgendaHouItemView.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.garvimex.lovehouse.bean.agenda.ScheduleHouseModel;
import com.garvimex.lovehouse.ui.agenda.view.ComAgendaHouItemView;

import java.util.List;

public class ScheduleHouseAdapter extends BaseAdapter {

    private Context context;

    private List<ScheduleHouseModel> houses;

    public ScheduleHouseAdapter(Context context) {
        this.context = context;
    }

    /**
     * Must be called before the adapter is queried, since getCount and getItem dereference the
     * list and a null list throws NullPointerException; the list is kept by reference.
     */
    public void setHouses(List<ScheduleHouseModel> houses) {
        this.houses = houses;
    }

    public int getCount() {
        return this.houses.size();
    }

    public Object getItem(int position) {
        return this.houses.get(position);
    }

    public long getItemId(int position) {
        // Row ids are only positions, so an item's id changes when the list order changes.
        return (long) position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ComAgendaHouItemView itemView;
        if (convertView == null) {
            itemView = new ComAgendaHouItemView(this.context);
        } else {
            // A recycled view is cast to ComAgendaHouItemView, so any other view type passed back
            // here would throw ClassCastException.
            itemView = (ComAgendaHouItemView) convertView;
        }
        HouseItemBinder.bindAgendaHouseItem(itemView, (ScheduleHouseModel) getItem(position));
        return itemView;
    }
}
