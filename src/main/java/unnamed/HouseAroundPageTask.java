/*
 * Runnable that later calls the fragment's superclass setListHeight with the page number captured
 * when the task was built.
 */
package unnamed;

import com.garvimex.lovehouse.ui.house.HouseAroundListFragment_;

/**
 * 描述：查房列表高度设置命令
 */
public class HouseAroundPageTask implements Runnable {
    final HouseAroundListFragment_ fragment;
    final int page;

    public HouseAroundPageTask(HouseAroundListFragment_ holder, int paramInt) {
        this.fragment = holder;
        this.page = paramInt;
    }

    public void run() {
        HouseAroundListFragment_.invokeSuperSetListHeight(this.fragment, this.page);
    }
}
