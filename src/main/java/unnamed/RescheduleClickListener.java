/*
 * Click handler that forwards to the reschedule fragment's onSubmitClick and does nothing else.
 */
package unnamed;

import android.view.View;

import com.garvimex.lovehouse.ui.agenda.AgendaRescheduleFragment_;

public class RescheduleClickListener implements View.OnClickListener {
    final AgendaRescheduleFragment_ fragment;

    public RescheduleClickListener(AgendaRescheduleFragment_ agendaRescheduleFragment) {
        fragment=agendaRescheduleFragment;
    }

    @Override
    public void onClick(View view) {
        // Submits the changed appointment date.
        fragment.onSubmitClick();

    }
}
