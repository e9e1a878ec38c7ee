/*
 * When run, stops the shared PrefetchManager instance, so the stop can be posted to a queue and
 * done later.
 */
package unnamed;

import com.garvimex.lovehouse.ui.secdhandhousing.SecdHouseTabMainActivity;

public class SecdHouseStopRunnable implements Runnable {
    final SecdHouseTabMainActivity activity;

    public SecdHouseStopRunnable(SecdHouseTabMainActivity secdHouseTabMainActivity) {
        activity = secdHouseTabMainActivity;
    }

    @Override
    public void run() {
        PrefetchManager.getInstance().stop();
    }

}
