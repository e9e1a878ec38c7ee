package unnamed;

import com.garvimex.lovehouse.ui.personal.MyCollectFragment_;

/**
 * Shows the fragment's confirm dialog with the message captured when it was posted.
 */
public class MyCollectDialogRunnable implements Runnable {
	final MyCollectFragment_ fragment;
	final String message;

	public MyCollectDialogRunnable(MyCollectFragment_ fragment, String message) {
		this.fragment = fragment;
		this.message = message;
	}

	@Override
	public void run() {
		MyCollectFragment_.callSuperShowDialog(fragment, message);
	}
}
