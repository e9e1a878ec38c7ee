package unnamed;

import com.garvimex.lovehouse.ui.personal.MyCollectFragment_;

/**
 * Runs the fragment's own updateList; posted to the main thread, since background loads call
 * updateList.
 */
public class MyCollectRefreshUiRunnable implements Runnable {
	final MyCollectFragment_ fragment;

	public MyCollectRefreshUiRunnable(MyCollectFragment_ fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		MyCollectFragment_.callSuperUpdateList(fragment);
	}
}
