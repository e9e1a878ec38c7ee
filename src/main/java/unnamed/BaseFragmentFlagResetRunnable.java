/*
 * Clears needRefresh on the fragment reached through the given MapSelectListener, which lets later
 * map moves re-place marks again.
 */
package unnamed;

import com.garvimex.lovehouse.ui.map.BaseBaiduFragment;

public class BaseFragmentFlagResetRunnable implements Runnable {
    final BaseBaiduFragment.MapSelectListener owner;

    public BaseFragmentFlagResetRunnable(BaseBaiduFragment.MapSelectListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.fragment.needRefresh = false;
    }
}
