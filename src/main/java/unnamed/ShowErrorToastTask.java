package unnamed;

import com.garvimex.lovehouse.ui.personal.ConsultantListFragment_;

/**
 * Runs the base showToast4 of the consultant list on the main looper.
 */
public class ShowErrorToastTask implements Runnable {
    final ConsultantListFragment_ fragment;
    final String message;

    public ShowErrorToastTask(ConsultantListFragment_ fragment, String message) {
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public void run() {
        ConsultantListFragment_.callSuperShowErrorToast(fragment, message);
    }
}
