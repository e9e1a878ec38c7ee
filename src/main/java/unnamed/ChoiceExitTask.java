/*
 * Delayed step posted by ChoiceTabView after an entrust launch: calls listener finish2, then
 * finishes the host's activity.
 */
package unnamed;

class ChoiceExitTask implements Runnable {
    final ChoiceTabView host;

    ChoiceExitTask(ChoiceTabView host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.listener.finish2();
        host.activity.finish();
    }
}
