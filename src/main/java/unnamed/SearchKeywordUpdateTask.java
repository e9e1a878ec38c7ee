/*
 * Runnable that holds a fragment and a string and, when run, passes them to
 * HouseSearchFragment_.callSuperShowToast.
 */
package unnamed;

import com.garvimex.lovehouse.ui.house.HouseSearchFragment_;

public class SearchKeywordUpdateTask implements Runnable {
    final HouseSearchFragment_ searchFragment;
    final String text;

    public SearchKeywordUpdateTask(final HouseSearchFragment_ searchFragment, final String str) {
        this.searchFragment = searchFragment;
        text = str;
    }

    @Override
    public void run() {
        HouseSearchFragment_.callSuperShowToast(searchFragment, text);
    }
}
