/*
 * Runnable that wraps one call to callSuperOnRescheduleSuccess with the fragment and the
 * reschedule response, so the success handling can be posted and run later.
 */
package unnamed;

import com.quanoza.framework.rest.Response;
import com.garvimex.lovehouse.ui.agenda.AgendaRescheduleFragment_;

public class ShowResponseTask implements Runnable {
    final AgendaRescheduleFragment_ fragment;
    final Response response;

    public ShowResponseTask(AgendaRescheduleFragment_ agendaRescheduleFragment,Response response) {
        fragment=agendaRescheduleFragment;
        this.response = response;
    }

    @Override
    public void run() {

        AgendaRescheduleFragment_.callSuperOnRescheduleSuccess(fragment, response);
    }
}
