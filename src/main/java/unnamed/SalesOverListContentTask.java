package unnamed;

import com.garvimex.lovehouse.ui.map.SalesOverListFragment_;

/**
 * Runs the base hideErrorLayout on the main thread; SalesOverListFragment_ posts it.
 */
public class SalesOverListContentTask implements Runnable {

    final SalesOverListFragment_ fragment;

    public SalesOverListContentTask(SalesOverListFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        SalesOverListFragment_.callSuperHideErrorLayout(fragment);
    }
}
