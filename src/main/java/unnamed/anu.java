package unnamed;

import com.garvimex.lovehouse.ui.map.RentOverListFragment_;

/**
 * Runs the base refreshFilterList on the main thread.
 */
public class anu implements Runnable {

    final RentOverListFragment_ fragment;

    public anu(RentOverListFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        RentOverListFragment_.invokeSuperRefreshFilterList(fragment);
    }
}
