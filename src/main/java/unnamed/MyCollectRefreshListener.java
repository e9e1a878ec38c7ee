package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;

import com.garvimex.lovehouse.ui.LoadManager;
import com.garvimex.lovehouse.ui.personal.MyCollectFragment;

/**
 * 我的收藏下拉刷新监听器
 */
public class MyCollectRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final MyCollectFragment fragment;

    public MyCollectRefreshListener(MyCollectFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Logged in, the list is fetched again without the blocking view; the loading flag makes the
     * response's onFinish send message 11, which stops the spinner. Logged out there is nothing to
     * fetch, so message 11 follows after 300ms, as for the retry button.
     */
    @Override
    public void onRefresh() {
        if (UserSession.getInstance().getLoginState() == 1) {
            MyCollectFragment.setLoading(fragment, true);
            fragment.requestCollectPage(LoadManager.LoadState.BACKGROUND_LOAD);
        } else {
            MyCollectFragment.getHandler(fragment).sendEmptyMessageDelayed(11, 300L);
        }
    }
}
