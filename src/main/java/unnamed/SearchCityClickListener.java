package unnamed;

import android.view.View;

import com.garvimex.lovehouse.ui.map.SearchCityFragment_;

/**
 * Click listener of the city title; the fragment's handler consumes the click.
 */
public class SearchCityClickListener implements View.OnClickListener {

    final SearchCityFragment_ fragment;

    public SearchCityClickListener(SearchCityFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onCityTitleClick();
    }
}
