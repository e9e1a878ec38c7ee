package unnamed;

import android.view.View;

import com.garvimex.lovehouse.ui.agenda.SmoothProgressBar.ContentLoadingSmoothProgressBar;

/**
 * Posted by ContentLoadingSmoothProgressBar.show(): after the delay the bar appears, unless hide()
 * came first, and the time it appeared is kept for the minimum show time.
 */
public class DelayedShowRunnable implements Runnable {
    final ContentLoadingSmoothProgressBar bar;

    public DelayedShowRunnable(ContentLoadingSmoothProgressBar bar) {
        this.bar = bar;
    }

    @Override
    public void run() {
        ContentLoadingSmoothProgressBar.setPostedShow(bar, false);
        if (!ContentLoadingSmoothProgressBar.isDismissed(bar)) {
            ContentLoadingSmoothProgressBar.setStartTime(bar, System.currentTimeMillis());
            bar.setVisibility(View.VISIBLE);
        }
    }
}
