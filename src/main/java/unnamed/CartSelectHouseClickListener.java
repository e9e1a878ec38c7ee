package unnamed;

import android.view.View;

import com.garvimex.lovehouse.ui.cartlist.CartListFragment_;

/**
 * "去选房" on the empty cart: goes to the house lists to pick houses, like the bottom button.
 */
public class CartSelectHouseClickListener implements View.OnClickListener {
    final CartListFragment_ fragment;

    public CartSelectHouseClickListener(CartListFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.goToAppointment();
    }
}
