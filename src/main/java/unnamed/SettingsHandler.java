/*
 * Handler bound to the looper of the thread that constructs it; it handles no message codes
 * itself, so every message falls through to Handler's default handling.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.garvimex.lovehouse.ui.personal.SettingsFragment;

public class SettingsHandler extends Handler {
	final SettingsFragment fragment;
	
	public SettingsHandler(SettingsFragment fragment) {
		super();
		this.fragment = fragment;
	}
	
	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		default:
			super.handleMessage(message);
			break;
		}
	}
}
