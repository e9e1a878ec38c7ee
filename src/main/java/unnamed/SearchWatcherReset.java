package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.garvimex.lovehouse.ui.house.HouseSearchFragment;

/**
 * Stands in for the keyword watcher once a search has been made, so setting the searched text
 * starts no lookup. The next edit by the user puts a keyword watcher back and hands it that edit,
 * so suggestions come again.
 */
public class SearchWatcherReset implements TextWatcher {
    final HouseSearchFragment searchFragment;

    public SearchWatcherReset(HouseSearchFragment searchFragment) {
        this.searchFragment = searchFragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        SearchKeywordWatcher watcher = new SearchKeywordWatcher(searchFragment);
        searchFragment.searchEdit.setEditorWatchListener(watcher);
        watcher.afterTextChanged(s);
    }
}
