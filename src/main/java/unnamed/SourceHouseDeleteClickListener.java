/*
 * Handles the delete button behind a swiped row: it closes that row, then passes its bound
 * position to the adapter's OnSwipeDeleteListener, which must be set.
 */
package unnamed;

import android.view.View;

class SourceHouseDeleteClickListener implements View.OnClickListener {
    
    final SourceHouseAdapter adapter;
    final int position;

    SourceHouseDeleteClickListener(SourceHouseAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.closeItem(position);
        adapter.listener.onSwipeDelete(position); 
    }

}
