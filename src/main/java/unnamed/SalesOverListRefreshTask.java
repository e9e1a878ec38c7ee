package unnamed;

import com.garvimex.lovehouse.ui.map.SalesOverListFragment_;

/**
 * Runs the base showNoResult on the main thread.
 */
public class SalesOverListRefreshTask implements Runnable {

    final SalesOverListFragment_ fragment;

    public SalesOverListRefreshTask(SalesOverListFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        SalesOverListFragment_.callSuperShowNoResult(fragment);
    }
}
