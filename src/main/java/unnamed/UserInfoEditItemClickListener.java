/*
 * Routes taps on the user info rows by view id. The name and phone rows each log an analytics
 * event and open their edit screen; the gender row logs an event and opens the gender dialog. Taps
 * on views with other ids do nothing.
 */
package unnamed;

import android.view.View;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.ui.personal.UserInfoEditFragment;
import com.garvimex.lovehouse.ui.personal.UserNameEditActivity;
import com.garvimex.lovehouse.ui.personal.UserPhoneValidateActivity;

public class UserInfoEditItemClickListener implements View.OnClickListener {
	final UserInfoEditFragment fragment;

	public UserInfoEditItemClickListener(UserInfoEditFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// Each case logs its analytics event before acting, so the event is recorded even if the
		// next step throws.
		case R.id.user_name_edit:
			AnalyticsHelper.getInstance().onEvent("mine_account_name_change_item");
			// The name and phone screens both receive the same user info from userInfoOf.
			BundleHelper.startActivity(fragment.getActivity(), UserNameEditActivity.class, UserInfoEditFragment.userInfoOf(fragment));
			break;
		case R.id.user_sex_edit:
			AnalyticsHelper.getInstance().onEvent("mine_account_sex_change_item");
			// The gender change is not applied here; this only opens the dialog.
			UserInfoEditFragment.openGenderDialog(fragment);
			break;
		case R.id.user_phone_edit:
			AnalyticsHelper.getInstance().onEvent("mine_account_mobile_change_item");
			BundleHelper.startActivity(fragment.getActivity(), UserPhoneValidateActivity.class, UserInfoEditFragment.userInfoOf(fragment));
			break;
		}
	}
}
