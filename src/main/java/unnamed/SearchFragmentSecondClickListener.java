/*
 * Click handler that forwards the tap to the fragment's onClearHistoryClicked; it holds no state
 * besides the fragment.
 */
package unnamed;

import android.view.View;

import com.garvimex.lovehouse.ui.house.HouseSearchFragment_;

public class SearchFragmentSecondClickListener implements View.OnClickListener {
    final HouseSearchFragment_ searchFragment;

    public SearchFragmentSecondClickListener(final HouseSearchFragment_ searchFragment) {
        this.searchFragment = searchFragment;
    }

    @Override
    public void onClick(final View view) {
        searchFragment.onClearHistoryClicked();
    }
}
