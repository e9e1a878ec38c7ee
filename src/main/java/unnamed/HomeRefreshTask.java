/*
 * Runnable whose run triggers a load on the shared HomeDataLoader instance.
 */
package unnamed;

import com.garvimex.lovehouse.ui.housingtrust.home.EntrustHomeActivity;

public class HomeRefreshTask implements Runnable {
    final EntrustHomeActivity activity;

    public HomeRefreshTask(EntrustHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        HomeDataLoader.getInstance().load();
    }
}
