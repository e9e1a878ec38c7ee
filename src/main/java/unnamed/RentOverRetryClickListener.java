package unnamed;

import android.view.View;

import com.garvimex.lovehouse.ui.map.RentOverListFragment_;

/**
 * Click listener that calls the fragment's onRetryClick on every click, whatever the view's id.
 */
public class RentOverRetryClickListener implements View.OnClickListener {

    final RentOverListFragment_ fragment;

    public RentOverRetryClickListener(RentOverListFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onRetryClick();
    }

}
