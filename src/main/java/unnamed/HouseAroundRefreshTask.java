/*
 * Runnable that later calls the fragment's superclass updateListView, using only the fragment
 * captured at construction.
 */
package unnamed;

import com.garvimex.lovehouse.ui.house.HouseAroundListFragment_;

/**
 * 描述：查房刷新命令
 */
public class HouseAroundRefreshTask implements Runnable {
    final HouseAroundListFragment_ fragment;

    public HouseAroundRefreshTask(HouseAroundListFragment_ holder) {
        this.fragment = holder;
    }

    public void run() {
        HouseAroundListFragment_.invokeSuperUpdateListView(this.fragment);
    }
}
