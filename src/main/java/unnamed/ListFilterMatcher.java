/*
 * Decides whether a record matches the fragment's current price filter by parsing the record's
 * latitude and longitude strings as integers and comparing them with the filter's prices.
 */
package unnamed;

import android.text.TextUtils;

import com.garvimex.lovehouse.ui.BusinessListFragment;

public class ListFilterMatcher implements SortListAdapter.SortCallback {

    final BusinessListFragment fragment;

    public ListFilterMatcher(BusinessListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean matches(CityRecord record) {
        boolean matched = false;
        FilterCondition filter = fragment.getFilterCondition();
        // A null record or a null filter never matches.
        if (record != null && filter != null) {
            int latitudeValue;
            int longitudeValue;
            String longitude = record.getLongitude();
            String latitude = record.getLatitude();
            // Empty strings count as 0; text that is not an integer makes Integer.valueOf throw
            // NumberFormatException.
            if (!TextUtils.isEmpty(longitude)) {
                longitudeValue = Integer.valueOf(longitude).intValue();
            } else {
                longitudeValue = 0;
            }
            if (!TextUtils.isEmpty(latitude)) {
                latitudeValue = Integer.valueOf(latitude).intValue();
            } else {
                latitudeValue = 0;
            }
            // Latitude is compared with the low price and longitude with the high price; for
            // example latitude "100" and longitude "200" match a 100 to 200 filter.
            if (filter.getLowPrice() == latitudeValue && filter.getHighPrice() == longitudeValue) {
                matched = true;
            }
        }
        return matched;
    }
}
