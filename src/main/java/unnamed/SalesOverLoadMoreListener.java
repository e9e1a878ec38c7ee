package unnamed;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.ui.agenda.view.BottomRefreshListView;
import com.garvimex.lovehouse.ui.map.SalesOverListFragment;

public class SalesOverLoadMoreListener implements BottomRefreshListView.OnLoadMoreListener {

    final SalesOverListFragment fragment;

    public SalesOverLoadMoreListener(SalesOverListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * If accessLoadNextPage returns true, the loading text is shown. If false, the list is marked
     * complete and shows the all-loaded prompt.
     */
    @Override
    public void onLoadMore() {
        if (SalesOverListFragment.accessLoadNextPage(fragment)) {
            fragment.listView.setLoadingText(fragment.getActivity()
                    .getResources().getString(R.string.load_more_tips));
        } else {
            fragment.listView.markLoadComplete();
            fragment.listView.setPromptText(fragment.getActivity()
                    .getResources().getString(R.string.load_all_tips));
        }
    }

}
