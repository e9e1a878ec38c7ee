/*
 * Runnable that replays the fragment's superclass showError with the refresh flag and keyword
 * captured at construction, so the call can be posted and run later.
 */
package unnamed;

import com.garvimex.lovehouse.ui.house.HouseAroundListFragment_;

/**
 * 描述：查房加载Task
 */
public class HouseAroundLoadTask implements Runnable {
    final HouseAroundListFragment_ fragment;
    final boolean refresh;
    final String keyword;

    public HouseAroundLoadTask(HouseAroundListFragment_ holder, boolean paramBoolean, String paramString) {
        this.fragment = holder;
        this.refresh = paramBoolean;
        this.keyword = paramString;
    }

    public void run() {
        HouseAroundListFragment_.invokeSuperShowError(this.fragment, this.refresh, this.keyword);
    }
}
