/*
 * Posted at 200 ms by ChoiceTabView: opens the SecdHouse tab from the host's activity with
 * keepOpen true, so ChoiceFinishTask can finish that activity later.
 */
package unnamed;

import android.content.Intent;

class SecondHandLaunchTask implements Runnable {
    final ChoiceTabView host;
    final Intent intent;

    SecondHandLaunchTask(ChoiceTabView host, Intent intent) {
        this.host = host;
        this.intent = intent;
    }

    @Override
    public void run() {
        ChoiceTabView.openSecondHandTab(host.activity, intent, true);
    }
}
