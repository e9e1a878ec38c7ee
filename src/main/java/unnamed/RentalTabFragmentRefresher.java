/*
 * Click listener that forwards every click to the fragment's onErrorButtonClick, whichever view
 * was clicked.
 */
package unnamed;

import android.view.View;

import com.garvimex.lovehouse.ui.rental.RentalTabMainFragment_;

public class RentalTabFragmentRefresher implements View.OnClickListener {

    final RentalTabMainFragment_ fragment;

    public RentalTabFragmentRefresher(RentalTabMainFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onErrorButtonClick();
    }
}
