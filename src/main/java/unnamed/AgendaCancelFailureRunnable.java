package unnamed;

import com.garvimex.lovehouse.ui.agenda.AgendaCancelFragment_;

/**
 * Holds a failure text so that showMessage can run later as a Runnable.
 */
public class AgendaCancelFailureRunnable implements Runnable {

    final AgendaCancelFragment_ fragment;

    final String text;

    public AgendaCancelFailureRunnable(AgendaCancelFragment_ fragment, String text) {
        this.fragment = fragment;
        this.text = text;
    }

    @Override
    public void run() {
        AgendaCancelFragment_.callSuperShowMessage(this.fragment, this.text);
    }
}
