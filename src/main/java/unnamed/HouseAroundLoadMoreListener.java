/*
 * Reacts to the list reaching its bottom by asking the fragment for the next page.
 */
package unnamed;

import com.garvimex.lovehouse.ui.agenda.view.BottomRefreshListView;
import com.garvimex.lovehouse.ui.house.HouseAroundListFragment;

/**
 * 描述：查房加载更多监听器
 */
public class HouseAroundLoadMoreListener implements BottomRefreshListView.OnLoadMoreListener {

    public HouseAroundLoadMoreListener(HouseAroundListFragment fragment){
        this.fragment = fragment ;
    }

    @Override
    public void onLoadMore() {
        // When tryLoadMore returns true, a loading label is shown. When it returns false, the list
        // is marked as having no more data and shows a finished prompt.
        if (HouseAroundListFragment.tryLoadMore(fragment)) {
            fragment.listView.setLoadingText("\u66f4\u591a\u623f\u6e90\u6b63\u5728\u52a0\u8f7d\u4e2d...");
        } else {
            fragment.listView.setNoMoreData();
            fragment.listView.setPromptText("\u52a0\u8f7d\u5b8c\u6bd5");
        }
    }

    private HouseAroundListFragment fragment;
}
