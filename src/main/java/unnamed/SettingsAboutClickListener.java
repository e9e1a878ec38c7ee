/*
 * Forwards every click, with no view id check, to the fragment's onCalculatorClick method, so one
 * instance can serve any view.
 */
package unnamed;

import android.view.View;

import com.garvimex.lovehouse.ui.personal.SettingsFragment_;

public class SettingsAboutClickListener implements View.OnClickListener {
	final SettingsFragment_ fragment;
	
	public SettingsAboutClickListener(SettingsFragment_ fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.onCalculatorClick();
	}
}
