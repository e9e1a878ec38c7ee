/*
 * Starts a pull-to-refresh of the nearby house list.
 */
package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;

import com.garvimex.lovehouse.ui.LoadManager;
import com.garvimex.lovehouse.ui.house.HouseAroundListFragment;

/**
 * 描述：查房刷新监听器
 */
public class HouseAroundRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public HouseAroundRefreshListener(HouseAroundListFragment fragment){
        this.fragment = fragment ;
    }

    @Override
    public void onRefresh() {
        // The flag and the zero offset are set before the request, so the first page is fetched
        // and HouseAroundHandler later treats the completion as a refresh rather than a load-more.
        HouseAroundListFragment.setBlockLoad(fragment, true);
        HouseAroundListFragment.setOffset(fragment, 0);
        fragment.requestHouses(LoadManager.LoadState.BACKGROUND_LOAD);
    }

    private HouseAroundListFragment fragment;
}
