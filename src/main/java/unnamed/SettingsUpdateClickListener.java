/*
 * Forwards every click, with no view id check, to onAppraiseClick on the settings fragment; the
 * clicked view is never read.
 */
package unnamed;

import android.view.View;

import com.garvimex.lovehouse.ui.personal.SettingsFragment_;

public class SettingsUpdateClickListener implements View.OnClickListener {
	final SettingsFragment_ fragment;
	
	public SettingsUpdateClickListener(SettingsFragment_ fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.onAppraiseClick();
	}
}
