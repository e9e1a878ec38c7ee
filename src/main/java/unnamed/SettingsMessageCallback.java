/*
 * Handler callback that ignores the message code: any message makes the fragment call
 * popBackStackIfActivity, and returning false lets the Handler's own handleMessage still run.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.garvimex.lovehouse.ui.personal.SettingsFragment;

public class SettingsMessageCallback implements Handler.Callback {
	final SettingsFragment fragment;
	
	public SettingsMessageCallback(SettingsFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public boolean handleMessage(Message message) {
		fragment.popBackStackIfActivity();
		return false;
	}
}
