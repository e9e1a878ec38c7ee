/*
 * Forwards every click, with no view id check, to the fragment's onDebugClick method; the clicked
 * view is never read.
 */
package unnamed;

import android.view.View;

import com.garvimex.lovehouse.ui.personal.SettingsFragment_;

public class SettingsPrivacyClickListener implements View.OnClickListener {
	final SettingsFragment_ fragment;
	
	public SettingsPrivacyClickListener(SettingsFragment_ fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.onDebugClick();
	}
}
