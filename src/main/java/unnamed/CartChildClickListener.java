/*
 * Child-row click listener for the cart's expandable list that looks up the clicked house through
 * the fragment's adapter accessor and asks the presenter to open that house's detail.
 */
package unnamed;

import android.view.View;
import android.widget.ExpandableListView;

import com.garvimex.lovehouse.bean.checking.HouseBaseModel;
import com.garvimex.lovehouse.ui.cartlist.CartListFragment;

public class CartChildClickListener implements ExpandableListView.OnChildClickListener {
    final CartListFragment fragment;

    public CartChildClickListener(CartListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View convertView, int groupPosition,
                                int childPosition, long id) {
        // The adapter and the child item may each be null, and either case skips opening the
        // detail.
        if (CartListFragment.getSeekHouseAdapter(fragment) != null) {
            HouseBaseModel house = CartListFragment.getSeekHouseAdapter(fragment).getChildItem(groupPosition, childPosition);
            if (house != null) {
                CartListFragment.getPresenter(fragment).openHouseDetail(house);
            }
        }

        // Returning false reports the click as not handled by this listener.
        return false;
    }
}
