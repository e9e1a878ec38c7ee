/*
 * Click listener that calls the generated cart list fragment's onSelectAllClick on every click,
 * whatever view fired it.
 */
package unnamed;

import android.view.View;

import com.garvimex.lovehouse.ui.cartlist.CartListFragment_;

public class CartSelectAllClickListener implements View.OnClickListener {
    final CartListFragment_ fragment;

    public CartSelectAllClickListener(CartListFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onSelectAllClick();
    }
}
