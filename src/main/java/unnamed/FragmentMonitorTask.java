package unnamed;

/**
 * Runs on the monitor thread: turns on the fragment managers' debug logging.
 */
public class FragmentMonitorTask implements Runnable {

    final FragmentDebugger debugger;

    public FragmentMonitorTask(FragmentDebugger debugger) {
        this.debugger = debugger;
    }

    @Override
    public void run() {
        debugger.hook();
    }
}
