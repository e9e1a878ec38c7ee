package unnamed;

import com.garvimex.lovehouse.ui.agenda.AgendaCancelFragment_;

/**
 * Holds a message text so that showToast2 can run later as a Runnable.
 */
public class AgendaCancelMessageRunnable implements Runnable {

    final AgendaCancelFragment_ fragment;

    final String text;

    public AgendaCancelMessageRunnable(AgendaCancelFragment_ fragment, String text) {
        this.fragment = fragment;
        this.text = text;
    }

    @Override
    public void run() {
        AgendaCancelFragment_.callSuperShowToast2(this.fragment, this.text);
    }
}
