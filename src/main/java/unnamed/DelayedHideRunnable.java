package unnamed;

import android.view.View;

import com.garvimex.lovehouse.ui.agenda.SmoothProgressBar.ContentLoadingSmoothProgressBar;

/**
 * Posted by ContentLoadingSmoothProgressBar.hide() when the bar has not yet been up for its
 * minimum time: hides it once that time is over.
 */
public class DelayedHideRunnable implements Runnable {
    final ContentLoadingSmoothProgressBar bar;

    public DelayedHideRunnable(ContentLoadingSmoothProgressBar bar) {
        this.bar = bar;
    }

    @Override
    public void run() {
        ContentLoadingSmoothProgressBar.setPostedHide(bar, false);
        ContentLoadingSmoothProgressBar.setStartTime(bar, -1);
        bar.setVisibility(View.GONE);
    }
}
