/*
 * A record matches when its title equals the current filter label, ignoring case; a null filter,
 * label or record throws NullPointerException.
 */
package unnamed;

import com.garvimex.lovehouse.ui.BusinessListFragment;

public class SortItemMatcher implements SortListAdapter.SortCallback {

    final BusinessListFragment fragment;

    public SortItemMatcher(BusinessListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean matches(CityRecord record) {
        return this.fragment.getFilterCondition().getLabel().equalsIgnoreCase(record.getTitle());
    }
}
