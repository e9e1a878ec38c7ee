/*
 * Reacts to the list reaching its bottom: when SourceMessageActivity.reloadIfOverflow returns
 * true, the footer shows a loading text; otherwise the list is marked as having no more data and
 * its prompt is cleared.
 */
package unnamed;

import com.garvimex.lovehouse.ui.agenda.view.BottomRefreshListView;
import com.garvimex.lovehouse.ui.message.SourceMessageActivity;

public class SourceMessageLoadMoreListener implements BottomRefreshListView.OnLoadMoreListener {
    final SourceMessageActivity activity;

    public SourceMessageLoadMoreListener(SourceMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        if (SourceMessageActivity.reloadIfOverflow(activity)) {
            activity.listView.setLoadingText("加载中");
        } else {
            activity.listView.noMoreData();
            activity.listView.setPromptText("");
        }
    }
}
