package unnamed;

import com.garvimex.lovehouse.ui.agenda.RatingAgentFragment_;

/**
 * Posted by RatingAgentFragment_.showMessage: shows the message dialog on the main thread.
 */
public class RatingAgentMessageRunnable implements Runnable {
    final RatingAgentFragment_ fragment;
    final String message;

    public RatingAgentMessageRunnable(RatingAgentFragment_ fragment, String message) {
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public void run() {
        RatingAgentFragment_.callSuperShowMessage(fragment, message);
    }
}
