/*
 * Toggles one house's checked state when its row box is clicked. It then refreshes the whole
 * adapter, so the group's select-all box and delete control are rebound from model state.
 */
package unnamed;

import android.view.View;

import com.garvimex.lovehouse.bean.checking.HouseBaseModel;

class HouseCheckClickListener implements View.OnClickListener {

    final SeekHouseExpandableAdapter adapter;
    final HouseBaseModel houseModel;

    HouseCheckClickListener(SeekHouseExpandableAdapter adapter, HouseBaseModel houseModel) {
        this.adapter = adapter;
        this.houseModel = houseModel;
    }

    @Override
    public void onClick(View v) {
        this.houseModel.changeChecked();
        this.adapter.notifyDataSetChanged();
    }
}
