/*
 * Any Throwable from the call is handed to the default uncaught-exception handler instead of
 * escaping the executor thread.
 */
package unnamed;

import com.garvimex.lovehouse.ui.personal.UserInfoEditFragment_;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Applies a gender change on a BackgroundExecutor thread through callSuperChangeGender.
 */
public class UserInfoEditBackgroundTask extends BackgroundExecutor.Task {
	final UserInfoEditFragment_ fragment;
	/**
	 * The gender value passed unchanged to callSuperChangeGender.
	 */
	final int value;

	/**
	 * The three leading arguments go to the Task constructor unchanged and in the same order.
	 */
	public UserInfoEditBackgroundTask(UserInfoEditFragment_ fragment, String serial, int delay, String tag, int value) {
		super(serial, delay, tag);
		this.fragment = fragment;
		this.value = value;
	}

	@Override
	public void execute() {
		try {
			UserInfoEditFragment_.callSuperChangeGender(fragment, value);
		} catch (Throwable throwable) {
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
		}
	}
}
