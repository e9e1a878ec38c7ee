/*
 * Toggles a house group's checked state when its select-all box is clicked, then redraws the
 * adapter so every row rebinds from current model state.
 */
package unnamed;

import android.view.View;

import com.garvimex.lovehouse.bean.orderlist.SeekHouseGroup;

class GroupSelectAllClickListener implements View.OnClickListener {

    final SeekHouseExpandableAdapter adapter;
    final SeekHouseGroup group;

    GroupSelectAllClickListener(SeekHouseExpandableAdapter adapter, SeekHouseGroup group) {
        this.adapter = adapter;
        this.group = group;
    }

    @Override
    public void onClick(View v) {
        this.group.changeChecked();
        this.adapter.notifyDataSetChanged();
    }

}
