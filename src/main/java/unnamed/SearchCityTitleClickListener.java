package unnamed;

import com.garvimex.lovehouse.ui.map.SearchCityFragment;
import com.garvimex.lovehouse.widget.IWTopTitleView;

/**
 * The title's back button closes only the city page, not the activity below it.
 */
public class SearchCityTitleClickListener implements IWTopTitleView.BackInterceptor {

    final SearchCityFragment fragment;

    public SearchCityTitleClickListener(SearchCityFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Removes the fragment and returns true, so the title view does not go back as well.
     */
    @Override
    public boolean intercept() {
        fragment.remove();
        return true;
    }
}
