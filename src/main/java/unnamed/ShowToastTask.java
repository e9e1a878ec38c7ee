package unnamed;

import com.garvimex.lovehouse.ui.personal.FeedbackFragment_;

/**
 * Runs the base showToast of the feedback page on the main looper.
 */
public class ShowToastTask implements Runnable {
    final FeedbackFragment_ fragment;
    final String message;

    public ShowToastTask(FeedbackFragment_ fragment, String message) {
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public void run() {
        FeedbackFragment_.callSuperShowToast(fragment, message);
    }
}
