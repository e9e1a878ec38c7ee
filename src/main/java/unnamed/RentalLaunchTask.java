/*
 * Posted at 200 ms by ChoiceTabView.openDelayed: opens the rental tab from the given activity with
 * keepOpen true, so that activity stays until DismissAndFinishTask finishes it.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

class RentalLaunchTask implements Runnable {
    final ChoiceTabView host;
    final Activity activity;
    final Intent intent;

    RentalLaunchTask(ChoiceTabView host, Activity activity, Intent intent) {
        this.host = host;
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void run() {
        ChoiceTabView.openRentalTab(activity, intent, true);
    }
}
