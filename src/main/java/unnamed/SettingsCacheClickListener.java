/*
 * Sends every click, with no view id check, to the fragment's onUpdateClick method, so one
 * instance can serve any view.
 */
package unnamed;

import android.view.View;

import com.garvimex.lovehouse.ui.personal.SettingsFragment_;

public class SettingsCacheClickListener implements View.OnClickListener {
	final SettingsFragment_ fragment;

	public SettingsCacheClickListener(SettingsFragment_ fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.onUpdateClick();
	}
}
