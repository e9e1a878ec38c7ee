package unnamed;

import com.garvimex.lovehouse.ui.map.SubWayFragment_;

/**
 * Runs the base showToast with the text captured when posted.
 */
public class SubWayToastTask implements Runnable {

    final SubWayFragment_ fragment;
    final String text;

    public SubWayToastTask(SubWayFragment_ fragment, String text) {
        this.fragment = fragment;
        this.text = text;
    }

    @Override
    public void run() {
        SubWayFragment_.callSuperShowToast(fragment, text);
    }
}
