package unnamed;

import com.garvimex.lovehouse.ui.cartlist.CartListFragment_;

/**
 * Captures the text when created so showErrorDialog can run later with it.
 */
public class CartTextRunnable implements Runnable {
    final CartListFragment_ fragment;
    final String text;

    public CartTextRunnable(CartListFragment_ fragment, String text) {
        this.fragment = fragment;
        this.text = text;
    }

    @Override
    public void run() {
        CartListFragment_.callSuperShowErrorDialog(fragment, text);
    }
}
