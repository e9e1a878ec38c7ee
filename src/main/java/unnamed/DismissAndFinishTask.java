/*
 * Final step of the delayed rental switch, posted at 500 ms: calls listener finish2, then finishes
 * the activity it was given.
 */
package unnamed;

import android.app.Activity;

class DismissAndFinishTask implements Runnable {
    final ChoiceTabView host;
    final Activity activity;

    DismissAndFinishTask(ChoiceTabView host, Activity activity) {
        this.host = host;
        this.activity = activity;
    }

    @Override
    public void run() {
        host.listener.finish2();
        activity.finish();
    }
}
