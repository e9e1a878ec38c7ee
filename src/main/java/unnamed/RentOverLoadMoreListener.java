package unnamed;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.ui.agenda.view.BottomRefreshListView;
import com.garvimex.lovehouse.ui.map.RentOverListFragment;

public class RentOverLoadMoreListener implements BottomRefreshListView.OnLoadMoreListener {

    final RentOverListFragment fragment;

    public RentOverLoadMoreListener(RentOverListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * If requestLoadMore returns true, the loading text is shown. If false, the list is marked
     * complete and shows the all-loaded prompt.
     */
    @Override
    public void onLoadMore() {
        if (RentOverListFragment.requestLoadMore(fragment)) {
            fragment.listView.setLoadingText(fragment.getActivity()
                    .getResources().getString(R.string.load_more_tips));
        } else {
            fragment.listView.markLoadComplete();
            fragment.listView.setPromptText(fragment.getActivity()
                    .getResources().getString(R.string.load_all_tips));
        }
    }

}
