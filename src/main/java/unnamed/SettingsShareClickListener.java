/*
 * Sends every click, whatever view fired it, to onAboutClick on the settings fragment, so one
 * instance can serve any view.
 */
package unnamed;

import android.view.View;

import com.garvimex.lovehouse.ui.personal.SettingsFragment_;

public class SettingsShareClickListener implements View.OnClickListener {
	final SettingsFragment_ fragment;
	
	public SettingsShareClickListener(SettingsFragment_ fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.onAboutClick();
	}
}
