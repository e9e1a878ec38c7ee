/*
 * Turns a tap on a row of the nearby house list into a house-id click. The adapter item at the
 * tapped position is looked up, and its house id is handed to the item-id listener given at
 * construction.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.garvimex.lovehouse.bean.checking.HouseBaseModel;
import com.garvimex.lovehouse.ui.house.AroundHouseItemView;
import com.garvimex.lovehouse.ui.house.HouseDetailViewBuilder;

public class HouseDetailAroundItemClickListener implements AdapterView.OnItemClickListener {
    final HouseDetailViewBuilder builder;
    final HouseListAdapter adapter;
    final AroundHouseItemView.ItemIdClickListener   listener ;

    public HouseDetailAroundItemClickListener(HouseDetailViewBuilder detailViewBuilder,
            HouseListAdapter aroundHouseListAdapter,
            AroundHouseItemView.ItemIdClickListener houseItemIdClickListener) {
        this.builder = detailViewBuilder ;
        this.adapter = aroundHouseListAdapter ;
        this.listener= houseItemIdClickListener ;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) { 
        Object selectedItem = adapter.getItem(position);
        // Rows whose item is not a HouseBaseModel, including a null item, are ignored and no
        // callback fires.
        if(selectedItem instanceof HouseBaseModel) {
            HouseBaseModel houseBaseModel = (HouseBaseModel) selectedItem;
            listener.onItemIdClick(houseBaseModel.getHouseId());
        }
    }

}
