/*
 * Captures a fragment, a flag and a message when built, and passes all three unchanged to
 * MyCollectFragment_.callSuperShowErrorView when run.
 */
package unnamed;

import com.garvimex.lovehouse.ui.personal.MyCollectFragment_;

public class CollectFragmentFlagMessageRunnable implements Runnable {
	final MyCollectFragment_ fragment;
	final boolean flag;
	final String message;

	public CollectFragmentFlagMessageRunnable(MyCollectFragment_ fragment, boolean flag, String message) {
		this.fragment = fragment;
		this.flag = flag;
		this.message = message;
	}

	@Override
	public void run() {
		MyCollectFragment_.callSuperShowErrorView(fragment, flag, message);
	}
}
