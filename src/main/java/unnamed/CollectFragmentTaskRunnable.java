/*
 * Wraps callSuperSetupListView for one fragment in a Runnable, so the list setup can be queued and
 * run later.
 */
package unnamed;

import com.garvimex.lovehouse.ui.personal.MyCollectFragment_;

public class CollectFragmentTaskRunnable implements Runnable {
	final MyCollectFragment_ fragment;
	
	public CollectFragmentTaskRunnable(MyCollectFragment_ fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void run() {
		MyCollectFragment_.callSuperSetupListView(fragment);
	}
}
