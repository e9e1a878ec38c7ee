/*
 * Posted at 200 ms by ChoiceTabView: opens EntrustHomeActivity from the host's activity without
 * finishing it, since ChoiceExitTask finishes it later.
 */
package unnamed;

import android.content.Intent;

class EntrustLaunchTask implements Runnable {
    final ChoiceTabView host;
    final Intent intent;

    EntrustLaunchTask(ChoiceTabView host, Intent intent) {
        this.host = host;
        this.intent = intent;
    }

    @Override
    public void run() {
        ChoiceTabView.openEntrustHome(host.activity, intent);
    }
}
