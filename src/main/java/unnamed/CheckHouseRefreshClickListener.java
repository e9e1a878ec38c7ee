package unnamed;

import android.view.View;

import com.garvimex.lovehouse.ui.checkhouse.CheckHouseDetailFragment_;

/**
 * Whichever view is clicked, this only calls submit on the fragment.
 */
public class CheckHouseRefreshClickListener implements View.OnClickListener {
    final CheckHouseDetailFragment_ fragment;

    public CheckHouseRefreshClickListener(CheckHouseDetailFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.submit();
    }
}
