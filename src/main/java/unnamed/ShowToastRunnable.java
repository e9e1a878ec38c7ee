package unnamed;

import android.widget.Toast;

import com.garvimex.lovehouse.ui.agenda.RatingAgentFragment;

import de.greenrobot.event.EventBus;

/**
 * Runs a second after the "评价成功" toast: cancels it, asks the agenda screens to reload (the
 * appointment is now rated) and closes the rating screen.
 */
public class ShowToastRunnable implements Runnable {
    final RatingAgentFragment fragment;
    final Toast toast;

    public ShowToastRunnable(RatingAgentFragment fragment, Toast toast) {
        this.fragment = fragment;
        this.toast = toast;
    }

    @Override
    public void run() {
        toast.cancel();
        EventBus.getDefault().post(new OpenAgendaEvent());
        fragment.remove();
    }
}
