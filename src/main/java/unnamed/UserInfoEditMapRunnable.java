package unnamed;

import com.garvimex.lovehouse.ui.personal.UserInfoEditFragment_;

import java.util.Map;

/**
 * Carries a parameter map for a deferred callSuperShowUserInfo call. The map reference is
 * captured at construction.
 */
public class UserInfoEditMapRunnable implements Runnable {
	final UserInfoEditFragment_ fragment;
	final Map params;
	
	public UserInfoEditMapRunnable(UserInfoEditFragment_ fragment, Map params) {
		this.fragment = fragment;
		this.params = params;
	}
	
	@Override
	public void run() {
		UserInfoEditFragment_.callSuperShowUserInfo(fragment, params);
	}
}
