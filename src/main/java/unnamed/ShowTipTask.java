/*
 * Runnable that wraps one call to callSuperShowToast3 with the fragment and message, so the toast
 * can be posted and run later.
 */
package unnamed;

import com.garvimex.lovehouse.ui.agenda.AgendaRescheduleFragment_;

public class ShowTipTask implements Runnable {
    final AgendaRescheduleFragment_ fragment;
    final String message;

    public ShowTipTask(AgendaRescheduleFragment_ agendaRescheduleFragment, String string) {
        fragment=agendaRescheduleFragment;
        message=string;
    }

    @Override
    public void run() {

        AgendaRescheduleFragment_.callSuperShowToast3(fragment, message);
    }
}
