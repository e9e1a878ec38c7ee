/*
 * Runs the collect fragment's data load through MyCollectFragment_.callSuperLoadData as a
 * BackgroundExecutor task, handing any Throwable to the default uncaught-exception handler.
 */
package unnamed;

import com.garvimex.lovehouse.ui.personal.MyCollectFragment_;

import org.androidannotations.api.BackgroundExecutor;

public class CollectFragmentBackgroundTask extends BackgroundExecutor.Task {
	final MyCollectFragment_ fragment;
	
	/**
	 * id, delay and serial go unchanged to BackgroundExecutor.Task, which uses them to schedule
	 * this task.
	 */
	public CollectFragmentBackgroundTask(MyCollectFragment_ fragment, String id, int delay, String serial) {
		super(id, delay, serial);
		this.fragment = fragment;
	}
	
	@Override
	public void execute() {
		try {
			MyCollectFragment_.callSuperLoadData(fragment);
		} catch (Throwable throwable) {
			// Passing the Throwable on lets the default handler treat it like any uncaught error
			// on this thread.
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
		}
	}
}
