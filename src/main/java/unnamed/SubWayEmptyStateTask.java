package unnamed;

import com.garvimex.lovehouse.ui.map.SubWayFragment_;

/**
 * Runs the base showEmptyState with the flag captured when posted.
 */
public class SubWayEmptyStateTask implements Runnable {

    final SubWayFragment_ fragment;
    final boolean empty;

    public SubWayEmptyStateTask(SubWayFragment_ fragment, boolean empty) {
        this.fragment = fragment;
        this.empty = empty;
    }

    @Override
    public void run() {
        SubWayFragment_.callSuperShowEmptyState(fragment, empty);
    }
}
