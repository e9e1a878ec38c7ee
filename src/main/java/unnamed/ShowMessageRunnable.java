package unnamed;

import com.garvimex.lovehouse.ui.personal.ChangeAgentFragment_;

public class ShowMessageRunnable implements Runnable {
    final ChangeAgentFragment_ fragment;
    final String message;

    public ShowMessageRunnable(ChangeAgentFragment_ fragment, String message) {
        this.fragment = fragment;
        this.message = message;
    }

    /**
     * Hands the message captured at construction to showMessage when run.
     */
    @Override
    public void run() {
        ChangeAgentFragment_.showMessage(fragment, message);
    }
}
