package unnamed;

import android.text.TextUtils;

import com.garvimex.lovehouse.ui.map.BusinessMapFragment;

/**
 * Decides whether a price item matches the current filter. The item's longitude and latitude
 * strings are read as max and min, and an empty string counts as 0. For example, "3000"/"2000"
 * matches a state with low price 2000 and high price 3000. Integer.valueOf throws on non-numeric
 * text.
 */
public class SortMatchListener implements SortListPopup.ItemMatcher {
    final BusinessMapFragment fragment;

    public SortMatchListener(BusinessMapFragment f) {
        fragment = f;
    }

    @Override
    public boolean isSelected(CityRecord selectedItem) {
        boolean enabled = false;
        FilterCondition currentState = fragment.getFilterState();
        // With a null item or state the result is false and no click is tracked.
        if (selectedItem != null && null != currentState) {
            String maxPrice = selectedItem.getLongitude();//价格单元最高价
            String minPrice = selectedItem.getLatitude();//价格单元最低价
            int maxPriceValue = 0;
            int minPriceValue = 0;
            if (!TextUtils.isEmpty(maxPrice)) {
                maxPriceValue = Integer.valueOf(maxPrice);
            }
            if (!TextUtils.isEmpty(minPrice)) {
                minPriceValue = Integer.valueOf(minPrice);
            }
            if (currentState.getLowPrice() == minPriceValue && currentState.getHighPrice() == maxPriceValue) {
                enabled = true;
            }

            // 筛选价格点击统计
            BusinessMapFragment.trackFilterClick(fragment, maxPriceValue, minPriceValue);
        }
        return enabled;
    }
}
