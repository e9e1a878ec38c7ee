/*
 * Runnable that holds a fragment and a string and, when run, passes them to
 * HouseSearchFragment_.callSuperShowAutoKeyResults. This lets that call happen later, wherever the
 * task is executed.
 */
package unnamed;

import com.garvimex.lovehouse.ui.house.HouseSearchFragment_;

public class SearchCityUpdateTask implements Runnable {
    final HouseSearchFragment_ searchFragment;
    final String text;

    public SearchCityUpdateTask(final HouseSearchFragment_ searchFragment, final String str) {
        this.searchFragment = searchFragment;
        text = str;
    }

    @Override
    public void run() {
        HouseSearchFragment_.callSuperShowAutoKeyResults(searchFragment, text);
    }
}
