/*
 * Runnable that captures a HouseSearchPresenter.SearchPageStatus and, when run, hands it with the
 * fragment to HouseSearchFragment_.callSuperOnSearchStatus.
 */
package unnamed;

import com.garvimex.lovehouse.ui.house.HouseSearchFragment_;
import com.garvimex.lovehouse.ui.house.presenter.HouseSearchPresenter;

public class SearchStatusUpdateTask implements Runnable {
    final HouseSearchFragment_ searchFragment;
    final HouseSearchPresenter.SearchPageStatus searchPageStatus;

    public SearchStatusUpdateTask(final HouseSearchFragment_ searchFragment, final HouseSearchPresenter.SearchPageStatus searchPageStatus) {
        this.searchFragment = searchFragment;
        this.searchPageStatus = searchPageStatus;
    }

    @Override
    public void run() {
        // The status is the one captured at construction, not one read fresh when the task runs.
        HouseSearchFragment_.callSuperOnSearchStatus(searchFragment, searchPageStatus);
    }
}
