/*
 * AndroidAnnotations BackgroundExecutor task that runs callSuperSearchAgent on the fragment for
 * the one search value it was built with.
 */
package unnamed;

import com.garvimex.lovehouse.ui.personal.ChangeAgentFragment_;

import org.androidannotations.api.BackgroundExecutor;

public class ChangeAgentTask extends BackgroundExecutor.Task {
    final ChangeAgentFragment_ fragment;
    final String value;

    /**
     * id, delay and serial go to BackgroundExecutor.Task. value is passed on to searchAgent.
     */
    public ChangeAgentTask(ChangeAgentFragment_ fragment, String id, int delay, String serial, String value) {
        super(id, delay, serial);
        this.fragment = fragment;
        this.value = value;
    }

    @Override
    public void execute() {
        // Any Throwable, errors included, is handed to the default uncaught exception handler
        // instead of propagating out of execute.
        try {
            ChangeAgentFragment_.callSuperSearchAgent(fragment, value);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
