/*
 * Turns message codes sent to the business list into UI updates before normal dispatch: 1 ends a
 * refresh or a load-more, 0 shows a loaded page, 2 and 3 show an error, 4 shows the loading view.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.garvimex.lovehouse.bean.map.PageResponse;
import com.garvimex.lovehouse.ui.BusinessListFragment;

public class ListFragmentHandler extends Handler {

    final BusinessListFragment fragment;

    public ListFragmentHandler(BusinessListFragment fragment) {
        this.fragment = fragment;
    }

    public void dispatchMessage(Message message) {
        int what = message.what;
        Bundle data = message.getData();
        switch (what) {
            case 1:
                // A refresh in progress is ended on both the list and the empty-state swipe
                // containers; otherwise the pending bottom load is finished.
                if (BusinessListFragment.isRefreshing(this.fragment)) {
                    BusinessListFragment.setRefreshing(this.fragment, false);
                    this.fragment.swipeContainer.setRefreshing(false);
                    this.fragment.swipeEmpty.setRefreshing(false);
                } else {
                    this.fragment.listView.finishLoading();
                }
                break;
            case 0:
                this.fragment.clearStateView();
                // The page is read from the "data" bundle entry; when it is missing, the state
                // view is still cleared and nothing else happens.
                PageResponse page = (PageResponse) data.getSerializable("data");
                if (page != null) {
                    // The total count is stored before the rows are handed over.
                    BusinessListFragment.setSelectedCount(this.fragment, page.getTotal());
                    this.fragment.onHouseListLoaded(page.getRows());
                    break;
                }
                break;
            case 2:
            case 3:
                // Both error codes read the text from "msgInfo" and pass true to showError.
                this.fragment.showError(true, data.getString("msgInfo"));
                this.fragment.clearStateView();
                break;
            case 4:
                this.fragment.showLoadingView();
                break;
        }
        // Runs after the switch, so the normal Handler dispatch still happens for every code.
        super.dispatchMessage(message);
    }
}
