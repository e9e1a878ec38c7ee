/*
 * Wraps SettingsFragment_.callSuperRefresh for one fragment in a Runnable so the refresh can be
 * queued and run later.
 */
package unnamed;

import com.garvimex.lovehouse.ui.personal.SettingsFragment_;

public class SettingsLoadRunnable implements Runnable {
	final SettingsFragment_ fragment;
	
	public SettingsLoadRunnable(SettingsFragment_ fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void run() {
		SettingsFragment_.callSuperRefresh(fragment);
	}
}
