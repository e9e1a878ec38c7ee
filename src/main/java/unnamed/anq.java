package unnamed;

import android.view.View;

import com.garvimex.lovehouse.ui.map.RentOverListFragment_;

/**
 * The error button's click listener: every click asks the fragment to load again.
 */
public class anq implements View.OnClickListener {

    final RentOverListFragment_ fragment;

    public anq(RentOverListFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onRetryClick();
    }
}
