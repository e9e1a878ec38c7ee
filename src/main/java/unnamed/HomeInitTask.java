package unnamed;

import com.garvimex.lovehouse.ui.housingtrust.home.EntrustHomeActivity_;

/**
 * Runnable that runs checkCityChange for the given activity.
 */
public class HomeInitTask implements Runnable {
    final EntrustHomeActivity_ activity;

    public HomeInitTask(EntrustHomeActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.checkCityChange();
    }
}
