/*
 * Handles a gender pick from the dialog: logs an analytics event chosen by the value, closes the
 * dialog, then applies the change through fragment.changeGender.
 */
package unnamed;

import com.garvimex.lovehouse.ui.dialog.SetGenderDialog;
import com.garvimex.lovehouse.ui.personal.UserInfoEditFragment;

public class UserInfoEditGenderListener implements SetGenderDialog.GenderSelectListener {
	final UserInfoEditFragment fragment;

	public UserInfoEditGenderListener(UserInfoEditFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onGenderSelected(int gender) {
		// Only 1 logs the first event; every other value, including 0 or an unexpected code, logs
		// the second.
		if (gender == 1) {
			AnalyticsHelper.getInstance().onEvent("mine_account_sex_man_change_confirm");
		} else {
			AnalyticsHelper.getInstance().onEvent("MINE_ACCOUNT_SEX_MADAM_CHANGE_CONFIRM");
		}
		UserInfoEditFragment.closeGenderDialog(fragment);
		fragment.changeGender(gender);
	}
}
