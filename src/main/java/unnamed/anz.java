package unnamed;

import com.garvimex.lovehouse.ui.map.RentOverListFragment_;

/**
 * Runs the base showError with the flag and text captured when posted.
 */
public class anz implements Runnable {

    final RentOverListFragment_ fragment;
    final boolean canRetry;
    final String error;

    public anz(RentOverListFragment_ fragment, boolean canRetry, String error) {
        this.fragment = fragment;
        this.canRetry = canRetry;
        this.error = error;
    }

    @Override
    public void run() {
        RentOverListFragment_.invokeSuperShowError(fragment, canRetry, error);
    }
}
