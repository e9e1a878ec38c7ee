/*
 * Forwards every click, whatever view fired it, to onFeedbackClick on the settings fragment; the
 * clicked view is never read.
 */
package unnamed;

import android.view.View;

import com.garvimex.lovehouse.ui.personal.SettingsFragment_;

public class SettingsFeedbackClickListener implements View.OnClickListener {
	final SettingsFragment_ fragment;
	
	public SettingsFeedbackClickListener(SettingsFragment_ fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.onFeedbackClick();
	}
}
