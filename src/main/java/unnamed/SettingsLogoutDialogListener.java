/*
 * Answers the logout dialog: either choice dismisses it through dismissLoginOut, and only confirm
 * then logs out through LoginManager with the fragment's activity.
 */
package unnamed;

import com.garvimex.lovehouse.ui.dialog.LoginOutDialog;
import com.garvimex.lovehouse.ui.personal.SettingsFragment;
import com.garvimex.lovehouse.ui.personal.manager.LoginManager;

public class SettingsLogoutDialogListener implements LoginOutDialog.LoginOutListenerType {
	final SettingsFragment fragment;
	
	public SettingsLogoutDialogListener(SettingsFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onCancel() {
		SettingsFragment.dismissLoginOut(fragment);
	}

	@Override
	public void onConfirm() {
		// The dialog is dismissed first, so it is already closed by the time logout is called.
		SettingsFragment.dismissLoginOut(fragment);
		LoginManager.logout(fragment.getActivity());
	}
}
