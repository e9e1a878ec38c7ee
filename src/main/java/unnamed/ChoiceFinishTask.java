/*
 * Delayed step posted by ChoiceTabView after a SecdHouse launch: calls listener finish2, then
 * finishes the host's activity.
 */
package unnamed;

class ChoiceFinishTask implements Runnable {
    final ChoiceTabView host;

    ChoiceFinishTask(ChoiceTabView host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.listener.finish2();
        host.activity.finish();
    }
}
