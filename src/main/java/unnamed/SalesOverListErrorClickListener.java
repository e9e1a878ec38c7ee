package unnamed;

import android.view.View;

import com.garvimex.lovehouse.ui.map.SalesOverListFragment_;

/**
 * The error button's click listener: every click asks the fragment to load again.
 */
public class SalesOverListErrorClickListener implements View.OnClickListener {

    final SalesOverListFragment_ fragment;

    public SalesOverListErrorClickListener(SalesOverListFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onRetryClick();
    }
}
