/*
 * Back interceptor for the user info title bar: finishes the fragment's hosting activity and
 * returns true, reporting the back press as intercepted.
 */
package unnamed;

import com.garvimex.lovehouse.ui.personal.UserInfoEditFragment;
import com.garvimex.lovehouse.widget.IWTopTitleView;

public class UserInfoEditBackListener implements IWTopTitleView.BackInterceptor {
	final UserInfoEditFragment fragment;
	
	public UserInfoEditBackListener(UserInfoEditFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public boolean intercept() {
		fragment.getActivity().finish();
		return true;
	}
}
