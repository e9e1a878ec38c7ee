/*
 * Builds a search-history record from a chosen keyword and, when run, writes it to the search-info
 * database reached through the presenter.
 */
package unnamed;

import com.garvimex.lovehouse.bean.search.HistoryBean;
import com.garvimex.lovehouse.bean.search.KeywordModel;
import com.garvimex.lovehouse.ui.house.presenter.HouseSearchPresenter;

/**
 * Runnable that inserts a selected keyword into the search history database.
 */
public class HistoryInsertTask implements Runnable {

    final HouseSearchPresenter presenter;
    final int position;
    final KeywordModel keywordModel;

    public HistoryInsertTask(HouseSearchPresenter presenter, int position, KeywordModel keywordModel) {
        this.presenter = presenter;
        this.position = position;
        this.keywordModel = keywordModel;
    }

    @Override
    public void run() {
        HistoryBean history = new HistoryBean();
        // Position 0 gives type 0, and every other position, negatives included, gives type 1.
        if (position == 0) {
            history.setType(0);
        } else {
            history.setType(1);
        }
        // Estate id, estate type, name, keywords and city id are copied straight from the keyword
        // model, so it must be non-null.
        history.setEstateId(keywordModel.getEstateId());
        history.setEstateType(keywordModel.getEstateType());
        history.setEstateName(keywordModel.getEstateName());
        history.setKey(keywordModel.getKeywords());
        history.setCityId(keywordModel.getCityId());

        HouseSearchPresenter.getSearchInfoDB(presenter).insert(history);
    }
}
