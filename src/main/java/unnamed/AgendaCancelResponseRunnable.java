/*
 * Captures a fragment and a REST Response so that the fragment's callSuperOnCancelResult runs with
 * that response whenever this Runnable is executed.
 */
package unnamed;

import com.quanoza.framework.rest.Response;
import com.garvimex.lovehouse.ui.agenda.AgendaCancelFragment_;

public class AgendaCancelResponseRunnable implements Runnable {

    final AgendaCancelFragment_ fragment;

    final Response response;

    public AgendaCancelResponseRunnable(AgendaCancelFragment_ fragment, Response response) {
        this.fragment = fragment;
        this.response = response;
    }

    @Override
    public void run() {
        AgendaCancelFragment_.callSuperOnCancelResult(this.fragment, this.response);
    }
}
