/*
 * Confirm-button listener for the delete dialog that first removes the dialog by its tag, then
 * sends the comma-joined house ids and rent/sale flags it was given for deletion.
 */
package unnamed;

import android.view.View;

import com.garvimex.lovehouse.ui.cartlist.CartListFragment;

public class CartDeleteClickListener implements View.OnClickListener {
    final CartListFragment fragment;
    final StringBuilder houseIdBuilder;
    final StringBuilder rentOrSaleBuilder;

    public CartDeleteClickListener(CartListFragment fragment, StringBuilder builder, StringBuilder builder2) {
        this.fragment = fragment;
        houseIdBuilder = builder;
        rentOrSaleBuilder = builder2;
    }

    @Override
    public void onClick(View view) {
        FragmentUtils.removeFragmentByTag(fragment.getActivity().getSupportFragmentManager(),
                CartListViewHelper.deleteHouseDialogTag);
        // Each builder holds values with a trailing comma, e.g. "12,34,", and trimming gives
        // "12,34". An empty id builder sends nothing. rentOrSaleBuilder must be non-empty whenever
        // houseIdBuilder is, or deleteCharAt throws.
        if (houseIdBuilder.toString().length() != 0) {
            houseIdBuilder.deleteCharAt(houseIdBuilder.length() - 1);
            rentOrSaleBuilder.deleteCharAt(rentOrSaleBuilder.length() - 1);
            fragment.deleteSelectedHouses(houseIdBuilder.toString(), rentOrSaleBuilder.toString());
        }
    }
}
