package unnamed;

import android.view.View;

import com.garvimex.lovehouse.ui.house.HouseSearchFragment_;

public class SearchFragmentFirstClickListener implements View.OnClickListener {
    final HouseSearchFragment_ searchFragment;

    public SearchFragmentFirstClickListener(final HouseSearchFragment_ searchFragment) {
        this.searchFragment = searchFragment;
    }

    @Override
    public void onClick(final View v) {
        // Routes the tap to the fragment's onSearchClicked; the listener keeps no state of its own.
        searchFragment.onSearchClicked();
    }
}
