/*
 * Delayed step for the close button: calls listener finish2 and then closeChooser, and leaves the
 * activity open.
 */
package unnamed;

class ChoiceHideTask implements Runnable {
    final ChoiceTabView host;

    ChoiceHideTask(ChoiceTabView host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.listener.finish2();
        host.listener.closeChooser();
    }
}
