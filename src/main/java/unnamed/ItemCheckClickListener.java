/*
 * Makes a click on any row of the check-box adapter a single choice. It clears every box the
 * adapter holds and checks this row's box. Only then does it pass the row position to the owner's
 * item-checked listener, if one is set.
 */
package unnamed;

import android.view.View;

import com.garvimex.lovehouse.ui.caculator.view.ItemCheckBox;

public class ItemCheckClickListener implements android.view.View.OnClickListener {

    final ItemCheckBox.CheckBoxAdapter parent;
    final ItemCheckBox.CheckBoxAdapter.ViewHolder holder;
    final int position;

    public ItemCheckClickListener(ItemCheckBox.CheckBoxAdapter parent, ItemCheckBox.CheckBoxAdapter.ViewHolder holder, int position) {
        this.parent = parent;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        for (int i = 0; i < parent.checkBoxes.size(); i++) {
            parent.checkBoxes.get(i).setChecked(false);
        }
        this.holder.checkBox.setChecked(true);
        // The listener is optional, and a missing one still leaves the new check state in place.
        if (null != parent.getOwner().itemCheckedListener)
            parent.getOwner().itemCheckedListener.onItemChecked(this.position);
    }

}
