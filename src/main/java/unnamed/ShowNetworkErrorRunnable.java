package unnamed;

import com.garvimex.lovehouse.ui.agenda.RatingAgentFragment_;

/**
 * Posted by RatingAgentFragment_.showNetworkError: shows the network toast on the main thread.
 */
public class ShowNetworkErrorRunnable implements Runnable {
    final RatingAgentFragment_ fragment;

    public ShowNetworkErrorRunnable(RatingAgentFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        RatingAgentFragment_.callSuperShowNetworkError(fragment);
    }
}
