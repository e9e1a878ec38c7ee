/*
 * Handles clicks for the login button: only a view with id login_btn reacts, starting login from
 * the fragment's activity with argument 1 and logging two analytics events; other ids are ignored.
 */
package unnamed;

import android.view.View;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.ui.personal.PersonalCenterFragment;
import com.garvimex.lovehouse.ui.personal.manager.LoginManager;

public class PersonalCenterLoginClickListener implements View.OnClickListener {
	final PersonalCenterFragment fragment;

	public PersonalCenterLoginClickListener(PersonalCenterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.login_btn:
			LoginManager.startLogin(fragment.getActivity(), 1);
			AnalyticsTracker.track("200", "1");
			// Both tracking calls run after startLogin returns.
			AnalyticsHelper.getInstance().onEvent("mine_mine_login");
			break;
		}
	}
}
