/*
 * Click listener for house rows. Unless ClickGuard reports a fast repeat click, it passes the
 * view's Integer tag, the row position, to the adapter's itemClickListener.
 */
package unnamed;

import android.view.View;

class ItemClickForwarder implements View.OnClickListener {
    final HouseListAdapter adapter;

    ItemClickForwarder(final HouseListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(final View view) {
        if (!ClickGuard.isFastClick()) {
            if (view != null && view.getTag() != null && view.getTag() instanceof Integer && this.adapter.itemClickListener != null) {
                this.adapter.itemClickListener.onItemClick((Integer) view.getTag());
            }
        }
    }
}
