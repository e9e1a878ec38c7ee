/*
 * Marks a list item as selected when its title equals the current filter label, ignoring case.
 */
package unnamed;

import com.garvimex.lovehouse.ui.map.BusinessMapFragment;

public class CityMatchListener implements SortListPopup.ItemMatcher {
    final BusinessMapFragment fragment;

    public CityMatchListener(BusinessMapFragment f) {
        fragment = f;
    }

    @Override
    public boolean isSelected(CityRecord selectedItem) {
        FilterCondition currentState = fragment.getFilterState();
        // Assumes getFilterState() is non-null; there is no null check here.
        return currentState.getLabel().equalsIgnoreCase(selectedItem.getTitle());
    }
}
