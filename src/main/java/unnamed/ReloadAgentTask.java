/*
 * BackgroundExecutor task whose execute calls callSuperChangeAgent on the fragment. The id, delay
 * and serial go to the base task, and a Throwable from the call is routed to the default uncaught
 * exception handler.
 */
package unnamed;

import com.garvimex.lovehouse.ui.personal.ChangeAgentFragment_;

import org.androidannotations.api.BackgroundExecutor;

public class ReloadAgentTask extends BackgroundExecutor.Task {
    final ChangeAgentFragment_ fragment;

    public ReloadAgentTask(ChangeAgentFragment_ fragment, String id, int delay, String serial) {
        super(id, delay, serial);
        this.fragment = fragment;
    }

    @Override
    public void execute() {
        try {
            ChangeAgentFragment_.callSuperChangeAgent(fragment);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
