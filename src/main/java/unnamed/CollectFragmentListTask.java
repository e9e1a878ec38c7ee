/*
 * Runs callSuperUpdateRows with a list captured at construction as a BackgroundExecutor task; any
 * Throwable goes to the default uncaught-exception handler.
 */
package unnamed;

import com.garvimex.lovehouse.ui.personal.MyCollectFragment_;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;

public class CollectFragmentListTask extends BackgroundExecutor.Task {
	final MyCollectFragment_ fragment;
	/**
	 * Raw List held by reference, not copied, so changes made to it before execute runs are seen.
	 */
	final List items;

	public CollectFragmentListTask(MyCollectFragment_ fragment, String id, int delay, String serial, List items) {
		super(id, delay, serial);
		this.fragment = fragment;
		this.items = items;
	}

	@Override
	public void execute() {
		try {
			MyCollectFragment_.callSuperUpdateRows(fragment, items);
		} catch (Throwable throwable) {
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
		}
	}
}
