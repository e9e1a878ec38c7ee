/*
 * Handles a tap on a search-history row. The keyword at that position is applied to the search
 * fragment and then reported through reportSearchStats with the literal 2 as the third argument.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.garvimex.lovehouse.bean.search.KeywordModel;
import com.garvimex.lovehouse.ui.house.HouseSearchFragment;
import com.garvimex.lovehouse.ui.map.search.BusinessModel;

public class SearchBusinessItemClickListener implements AdapterView.OnItemClickListener {
    final HouseSearchFragment searchFragment;

    public SearchBusinessItemClickListener(final HouseSearchFragment searchFragment) {
        this.searchFragment = searchFragment;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        // The position is checked against the history list, so a tap with no list, or on a row
        // past its end, does nothing.
        if (HouseSearchFragment.getHistoryKeywords(searchFragment) != null && HouseSearchFragment.getHistoryKeywords(searchFragment).size() > position) {
            KeywordModel keywordModel = (KeywordModel) HouseSearchFragment.getHistoryKeywords(searchFragment).get(position);
            // The BusinessModel carries only the keyword text, in its city field. That text is
            // then passed as both the first and the second string to reportSearchStats.
            BusinessModel businessModel = new BusinessModel();
            businessModel.setType(BusinessModel.BusinessType.KEYWORD);
            businessModel.setCity(keywordModel.getKeywords());
            searchFragment.applyKeyword(keywordModel);
            searchFragment.reportSearchStats(businessModel.getCity(), businessModel.getCity(), 2, null, null, null);
        }
    }
}
