package unnamed;

import com.garvimex.lovehouse.ui.personal.UserInfoEditFragment_;

/**
 * Carries an int for a deferred callSuperShowToast call. The value is fixed when the object is
 * built.
 */
public class UserInfoEditIntRunnable implements Runnable {
	final UserInfoEditFragment_ fragment;
	final int value;
	
	public UserInfoEditIntRunnable(UserInfoEditFragment_ fragment, int value) {
		this.fragment = fragment;
		this.value = value;
	}
	
	@Override
	public void run() {
		UserInfoEditFragment_.callSuperShowToast(fragment, value);
	}
}
