/*
 * Runnable that wraps one call to callSuperShowError with the fragment and message, so the error
 * display can be posted and run later.
 */
package unnamed;

import com.garvimex.lovehouse.ui.agenda.AgendaRescheduleFragment_;

public class ShowMessageTask implements Runnable {
    final AgendaRescheduleFragment_ fragment;
    final String message;

    public ShowMessageTask(AgendaRescheduleFragment_ agendaRescheduleFragment, String string) {
        fragment=agendaRescheduleFragment;
        message=string;
    }

    @Override
    public void run() {

        AgendaRescheduleFragment_.callSuperShowError(fragment, message);
    }
}
