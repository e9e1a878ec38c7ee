/*
 * Click listener that forwards every click to the generated cart list fragment's goToAppointment,
 * whatever view fired it.
 */
package unnamed;

import android.view.View;

import com.garvimex.lovehouse.ui.cartlist.CartListFragment_;

public class CartAppointmentClickListener implements View.OnClickListener {
    final CartListFragment_ fragment;

    public CartAppointmentClickListener(CartListFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.goToAppointment();
    }
}
