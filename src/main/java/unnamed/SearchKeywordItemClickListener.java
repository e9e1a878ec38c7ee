/*
 * Handles a tap on a keyword-result row. The keyword at that position is applied and reported
 * along with the typed text, the literal 1 and its estate id.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.garvimex.lovehouse.bean.search.KeywordModel;
import com.garvimex.lovehouse.ui.house.HouseSearchFragment;

public class SearchKeywordItemClickListener implements AdapterView.OnItemClickListener {
    final HouseSearchFragment searchFragment;

    public SearchKeywordItemClickListener(final HouseSearchFragment searchFragment) {
        this.searchFragment = searchFragment;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        // A tap with no result list, or on a row past its end, is ignored.
        if (HouseSearchFragment.getKeywordResults(searchFragment) != null && HouseSearchFragment.getKeywordResults(searchFragment).size() > position) {
            KeywordModel keywordModel = (KeywordModel) HouseSearchFragment.getKeywordResults(searchFragment).get(position);
            searchFragment.applyKeyword(keywordModel);
            // The first argument is whatever the search box holds now, so the text as typed is
            // recorded next to the keyword that was picked.
            searchFragment.reportSearchStats(searchFragment.searchEdit.getEditorText().toString(), keywordModel.getKeywords(), 1, null, null, keywordModel.getEstateId());
        }
    }
}
