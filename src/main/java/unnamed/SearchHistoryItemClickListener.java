package unnamed;

import com.garvimex.lovehouse.ui.house.HouseSearchFragment;

/**
 * The click listener of the search history list: SearchBusinessItemClickListener searches the
 * tapped history keyword again and reports it as a history pick.
 */
public class SearchHistoryItemClickListener extends SearchBusinessItemClickListener {

    public SearchHistoryItemClickListener(HouseSearchFragment searchFragment) {
        super(searchFragment);
    }
}
