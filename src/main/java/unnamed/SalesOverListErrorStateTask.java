package unnamed;

import com.garvimex.lovehouse.ui.map.SalesOverListFragment_;

/**
 * Runs the base showErrorMessage with the flag and text captured when posted.
 */
public class SalesOverListErrorStateTask implements Runnable {

    final SalesOverListFragment_ fragment;
    final boolean showError;
    final String text;

    public SalesOverListErrorStateTask(SalesOverListFragment_ fragment, boolean showError, String text) {
        this.fragment = fragment;
        this.showError = showError;
        this.text = text;
    }

    @Override
    public void run() {
        SalesOverListFragment_.callSuperShowErrorMessage(fragment, showError, text);
    }
}
