/*
 * Per-item listener for the adapter. Unless ClickGuard reports a fast click, it stores this item's
 * position as the adapter's selection and asks the adapter's callback to show the delete dialog.
 */
package unnamed;

import android.view.View;

class ItemPositionClickListener implements View.OnClickListener {
    final SeekHouseExpandableAdapter owner;
    final int position;

    ItemPositionClickListener(SeekHouseExpandableAdapter adapter, int index) {
        owner = adapter;
        position = index;
    }

    @Override
    public void onClick(View view) {
        if (ClickGuard.isFastClick()) {
            return;
        }
        // With a null callback the selection is left unchanged.
        if (owner.callback != null) {
            owner.selectedPosition = position;
            owner.callback.showDeleteDialog(owner.fragment);
        }
    }
}
