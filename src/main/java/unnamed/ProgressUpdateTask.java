package unnamed;

import com.garvimex.lovehouse.ui.agenda.Promotion.AgendaActivityDetailFragment_;

/**
 * Posted by AgendaActivityDetailFragment_.updateProgress: moves the picture's load progress to the
 * main thread.
 */
public class ProgressUpdateTask implements Runnable {
    final AgendaActivityDetailFragment_ fragment;
    final int current;
    final int total;

    public ProgressUpdateTask(AgendaActivityDetailFragment_ fragment, int current, int total) {
        this.fragment = fragment;
        this.current = current;
        this.total = total;
    }

    @Override
    public void run() {
        AgendaActivityDetailFragment_.accessUpdateProgress(fragment, current, total);
    }
}
