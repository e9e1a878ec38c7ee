/*
 * Click listener holding the base CartListFragment type that calls its goToAppointment on every
 * click, ignoring the clicked view.
 */
package unnamed;

import android.view.View;

import com.garvimex.lovehouse.ui.cartlist.CartListFragment;

public class CartButtonClickListener implements View.OnClickListener {
    final CartListFragment fragment;

    public CartButtonClickListener(CartListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.goToAppointment();
    }
}
