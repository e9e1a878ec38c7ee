/*
 * Implements the search presenter's result listener with empty bodies. Status changes, keyword
 * lists and map responses all reach it and are dropped, which suits callers that need a listener
 * but no reaction.
 */
package unnamed;

import com.garvimex.lovehouse.bean.map.MapResponse;
import com.garvimex.lovehouse.bean.search.KeywordModel;
import com.garvimex.lovehouse.ui.house.presenter.HouseSearchPresenter;

import java.util.List;

/**
 * Search callback that ignores every result it receives.
 */
public final class NoOpSearchCallback implements HouseSearchPresenter.ResultListener {
    @Override
    public void onSearchStatus(HouseSearchPresenter.SearchPageStatus status) {
        // no-op
    }

    @Override
    public void onKeywordResult(List<KeywordModel> keywords, String matchedText) {
        // no-op
    }

    @Override
    public void onMapResult(MapResponse response) {
        // no-op
    }
}
