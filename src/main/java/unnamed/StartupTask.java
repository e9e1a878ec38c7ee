/*
 * Runnable that calls initialize on the shared AppInitializer when run, holding the application
 * object it was given.
 */
package unnamed;

import com.garvimex.lovehouse.MyApplication;

public class StartupTask implements Runnable {

    final MyApplication app;

    public StartupTask(MyApplication app) {
        this.app = app;
    }

    @Override
    public void run() {
        AppInitializer.getInstance().initialize();
    }
}
