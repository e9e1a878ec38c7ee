/*
 * Forwards every click, whatever view fired it, to onLoginOutClick on the settings fragment, so
 * one instance can be shared.
 */
package unnamed;

import android.view.View;

import com.garvimex.lovehouse.ui.personal.SettingsFragment_;

public class SettingsAccountClickListener implements View.OnClickListener {
	final SettingsFragment_ fragment;

	public SettingsAccountClickListener(SettingsFragment_ fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.onLoginOutClick();
	}
}
