/*
 * Turns a tap on a row of the nearby-houses list into a house-id callback. The row's item is
 * fetched from the adapter by position, and if it is a HouseBaseModel its house id goes to the
 * ItemIdClickListener.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.garvimex.lovehouse.bean.checking.HouseBaseModel;
import com.garvimex.lovehouse.ui.house.AroundHouseItemView;
import com.garvimex.lovehouse.ui.house.HouseEstateDetailViewBuilder;

public class AroundHouseItemClickListener implements AdapterView.OnItemClickListener {
    final HouseEstateDetailViewBuilder builder;
    final HouseListAdapter listAdapter;
    final AroundHouseItemView.ItemIdClickListener listener;

    public AroundHouseItemClickListener(final HouseEstateDetailViewBuilder builder, final HouseListAdapter listAdapter, final AroundHouseItemView.ItemIdClickListener listener) {
        this.builder = builder;
        this.listAdapter = listAdapter;
        this.listener = listener;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        // The AdapterView position is used unchanged, so listAdapter has to be the adapter behind
        // the clicked list. Items that are not a HouseBaseModel, including null, are ignored
        // without a callback.
        Object obj = listAdapter.getItem(position);
        if (obj instanceof HouseBaseModel) {
            listener.onItemIdClick(((HouseBaseModel) obj).getHouseId());
        }
    }
}
