/*
 * Runnable that cancels a toast, posts an OpenAgendaEvent on the default EventBus and then removes
 * the reschedule fragment, so the event is posted before remove is called.
 */
package unnamed;

import android.widget.Toast;

import com.garvimex.lovehouse.ui.agenda.AgendaRescheduleFragment;

import de.greenrobot.event.EventBus;

public class DismissToastTask implements Runnable {
    final AgendaRescheduleFragment fragment;
    final Toast toast;

    public DismissToastTask(AgendaRescheduleFragment agendaRescheduleFragment, Toast toast) {
        fragment = agendaRescheduleFragment;
        this.toast=toast;
    }

    @Override
    public void run() {
        toast.cancel();
        EventBus.getDefault().post(new OpenAgendaEvent());
        fragment.remove();

    }
}
