/*
 * Reacts to the list reaching its bottom: if loadMoreIfNeeded returns true the footer shows the
 * load-more tip; otherwise load-more is switched off and the footer shows the all-loaded tip.
 */
package unnamed;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.ui.BusinessListFragment;
import com.garvimex.lovehouse.ui.agenda.view.BottomRefreshListView;

public class ListLoadMoreListener implements BottomRefreshListView.OnLoadMoreListener {

    final BusinessListFragment fragment;

    public ListLoadMoreListener(BusinessListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        if (BusinessListFragment.loadMoreIfNeeded(this.fragment)) {
            this.fragment.listView.setLoadingText(this.fragment.getResources().getString(R.string.load_more_tips));
            return;
        }
        this.fragment.listView.disableLoadMore();
        this.fragment.listView.setPromptText(this.fragment.getResources().getString(R.string.load_all_tips));
    }
}
