/*
 * Ends the cancel confirmation: dismisses the given toast, posts an OpenAgendaEvent on the default
 * EventBus, and then removes the fragment, in that order.
 */
package unnamed;

import android.widget.Toast;

import com.garvimex.lovehouse.ui.agenda.AgendaCancelFragment;

import de.greenrobot.event.EventBus;

public class CancelToastRunnable implements Runnable {

    final AgendaCancelFragment fragment;

    final Toast toast;

    public CancelToastRunnable(AgendaCancelFragment fragment, Toast toast) {
        this.fragment = fragment;
        this.toast = toast;
    }

    @Override
    public void run() {
        this.toast.cancel();
        EventBus.getDefault().post(new OpenAgendaEvent());
        this.fragment.remove();
    }
}
