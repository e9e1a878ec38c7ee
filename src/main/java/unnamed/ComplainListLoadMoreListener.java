/*
 * Reacts to the bottom list's load-more request by calling ComplainListActivity.tryLoadMore. When
 * it returns true, the footer shows a loading label; otherwise load-more stops and the prompt text
 * is cleared.
 */
package unnamed;

import com.garvimex.lovehouse.ui.agenda.view.BottomRefreshListView;
import com.garvimex.lovehouse.ui.complain.ComplainListActivity;

public class ComplainListLoadMoreListener implements BottomRefreshListView.OnLoadMoreListener {

    final ComplainListActivity activity;

    public ComplainListLoadMoreListener(ComplainListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        if (ComplainListActivity.tryLoadMore(activity)) {
            activity.listView.setLoadingText("加载中");
        } else {
            activity.listView.stopLoadMore();
            activity.listView.setPromptText("");
        }
    }

}
