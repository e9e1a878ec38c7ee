/*
 * Group-header click listener for the cart's expandable list that consumes every group click.
 */
package unnamed;

import android.view.View;
import android.widget.ExpandableListView;

import com.garvimex.lovehouse.ui.cartlist.CartListFragment;

public class CartGroupClickListener implements ExpandableListView.OnGroupClickListener {
    final CartListFragment fragment;

    public CartGroupClickListener(CartListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View convertView, int groupPosition, long id) {
        // Returning true marks the click handled, so the list does not expand or collapse a group
        // when its header is tapped.
        return true;
    }
}
