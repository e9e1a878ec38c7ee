package unnamed;

import com.garvimex.lovehouse.ui.personal.MyCollectFragment_;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Runs the fragment's own reloadInBackground on a BackgroundExecutor thread. The id, delay and
 * serial go to the task base class as given.
 */
public class MyCollectBackgroundLoadTask extends BackgroundExecutor.Task {
	final MyCollectFragment_ fragment;

	public MyCollectBackgroundLoadTask(MyCollectFragment_ fragment, String id, int delay, String serial) {
		super(id, delay, serial);
		this.fragment = fragment;
	}

	@Override
	public void execute() {
		try {
			MyCollectFragment_.callSuperReloadInBackground(fragment);
		} catch (Throwable throwable) {
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
		}
	}
}
