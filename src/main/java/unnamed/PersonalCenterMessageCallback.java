package unnamed;

import android.os.Handler;
import android.os.Message;

import com.garvimex.lovehouse.ui.personal.PersonalCenterFragment;

/**
 * Handles message 3, the avatar flip posted by the avatar load listener one second after a load
 * ends.
 */
public class PersonalCenterMessageCallback implements Handler.Callback {
	final PersonalCenterFragment fragment;

	public PersonalCenterMessageCallback(PersonalCenterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean handleMessage(Message message) {
		switch (message.what) {
		case 3:
			fragment.playAvatarAnimation();
			break;
		}
		// Returning false lets the Handler's own handleMessage also see the message.
		return false;
	}
}
