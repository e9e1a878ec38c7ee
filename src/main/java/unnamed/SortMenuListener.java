package unnamed;

import com.garvimex.lovehouse.ui.BusinessListFragment;

/**
 * A search click closes the filter dialog, resets the filters and hides the area/metro panel. Back
 * only clears the header highlight.
 */
public class SortMenuListener implements BusinessSelectPresenter.SearchCallbacks {

    final BusinessListFragment fragment;

    public SortMenuListener(BusinessListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSearchClick() {
        BusinessListFragment.dismissFilterDialog(this.fragment);
        BusinessListFragment.resetFilters(this.fragment);
        this.fragment.hideAreaMetro();
    }

    @Override
    public void onCityClick() {
        BusinessListFragment.dismissFilterDialog(this.fragment);
    }

    @Override
    public void onBack() {
        this.fragment.headerSortView.selectSort(-1);
    }
}
