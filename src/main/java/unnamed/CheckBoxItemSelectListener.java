/*
 * Makes a group of check boxes act as a single choice. A click clears every box, checks this
 * item's box, and records the id of the item at the bound index as the owner's selectedId. It then
 * reports that id to the owner's listener when one is set.
 */
package unnamed;

import android.view.View;

import com.garvimex.lovehouse.ui.complain.view.ItemCheckBox;

public class CheckBoxItemSelectListener implements View.OnClickListener {

    final ItemCheckBox.CheckBoxGroup group;

    final ItemCheckBox.CheckBoxGroup.CheckBoxItem item;

    final int index;

    public CheckBoxItemSelectListener(ItemCheckBox.CheckBoxGroup group, ItemCheckBox.CheckBoxGroup.CheckBoxItem item, int index) {
        this.group = group;
        this.item = item;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        for (int i = 0; i < group.checkBoxes.size(); i++) {
            group.checkBoxes.get(i).setChecked(false);
        }

        item.checkBox.setChecked(true);

        // The bound index must be valid for group.items, otherwise get throws here.
        group.owner.selectedId = group.items.get(index).getId();

        if (group.owner.listener != null) {
            group.owner.listener.onReasonSelected(group.owner.selectedId);
        }
    }

}
