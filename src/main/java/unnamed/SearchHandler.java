package unnamed;

import android.os.Message;

import com.garvimex.lovehouse.ui.house.HouseSearchFragment;

/**
 * Runs the keyword lookup that SearchKeywordWatcher posts 500 ms after the last edit: what 0 with
 * the text under "KEYWORD". Other codes are ignored.
 */
public class SearchHandler extends WeakHandler<HouseSearchFragment> {

    public SearchHandler(HouseSearchFragment fragment) {
        super(fragment);
    }

    @Override
    public void onMessage(HouseSearchFragment fragment, Message message) {
        if (message.what == 0) {
            HouseSearchFragment.searchKeyword(fragment, message.getData().getString("KEYWORD"));
        }
    }
}
