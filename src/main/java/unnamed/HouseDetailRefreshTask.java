/*
 * Runnable that reloads the house detail fragment's data on whatever thread or handler it is
 * posted to.
 */
package unnamed;

import com.garvimex.lovehouse.ui.house.HouseDetailFragment;

/**
 * 描述：房源详情刷新命令
 */
public class HouseDetailRefreshTask implements Runnable {
    final HouseDetailFragment fragment;

    public HouseDetailRefreshTask(HouseDetailFragment holder) {
        this.fragment = holder;
    }

    public void run() {
        fragment.reloadData();
    }
}
