/*
 * Receives messages for the agenda list fragment on the main looper: what 11 ends whichever
 * loading indicator is active, and what 12 reloads the first page.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.garvimex.lovehouse.ui.agenda.AgendaListFragment;

/**
 * 约看列表消息handler
 */
public class AgendaListHandler extends Handler {
    final AgendaListFragment fragment;

    public AgendaListHandler(AgendaListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // 取消刷新
            case 11:
                // The fragment's own refreshing flag tells the two cases apart: when set, the
                // pull-to-refresh spinner is cleared and the flag reset; otherwise the list's
                // load-more footer is stopped.
                if (AgendaListFragment.isRefreshing(fragment)) {
                    AgendaListFragment.setRefreshing(fragment, false);
                    fragment.swipeRefreshLayout.setRefreshing(false);
                }
                else {
                    fragment.contentListView.stopLoadMore();
                }
                break;
            // 加载第一页
            case 12:
                AgendaListFragment.reload(fragment);
                break;
        }
        // Passed on to the base Handler after every message, handled or not.
        super.handleMessage(msg);
    }
}
