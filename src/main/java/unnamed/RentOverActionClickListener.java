package unnamed;

import android.view.View;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.ui.map.RentOverListFragment;

/**
 * Single click listener for the rent list's action views, which dispatches on the view id. The
 * attention layout toggles attention and the close text removes the fragment.
 */
public class RentOverActionClickListener implements View.OnClickListener {

    final RentOverListFragment fragment;

    public RentOverActionClickListener(RentOverListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // A click from a view with any other id matches no case and does nothing.
        switch (v.getId()) {
            case R.id.layout_attention:
                RentOverListFragment.requestToggleAttention(fragment);
                break;
            case R.id.text_close:
                fragment.remove();
                break;
        }
    }

}
