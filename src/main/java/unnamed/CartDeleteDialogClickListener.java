/*
 * Dismiss listener for the delete dialog: on any click it only removes the fragment tagged
 * deleteHouseDialogTag from the activity's support fragment manager.
 */
package unnamed;

import android.view.View;

import com.garvimex.lovehouse.ui.cartlist.CartListFragment;

public class CartDeleteDialogClickListener implements View.OnClickListener {
    final CartListFragment fragment;

    public CartDeleteDialogClickListener(CartListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        FragmentUtils.removeFragmentByTag(fragment.getActivity().getSupportFragmentManager(),
                CartListViewHelper.deleteHouseDialogTag);
    }
}
