package unnamed;

import com.garvimex.lovehouse.ui.map.SalesOverListFragment_;

/**
 * Runs the base showToast with the text captured when posted.
 */
public class SalesOverListToastTask implements Runnable {

    final SalesOverListFragment_ fragment;
    final String text;

    public SalesOverListToastTask(SalesOverListFragment_ fragment, String text) {
        this.fragment = fragment;
        this.text = text;
    }

    @Override
    public void run() {
        SalesOverListFragment_.callSuperShowToast(fragment, text);
    }
}
