/*
 * Holds an index fixed at construction and passes it to callSuperAdjustListHeight on the fragment
 * when run, so the call can be deferred.
 */
package unnamed;

import com.garvimex.lovehouse.ui.personal.MyCollectFragment_;

public class CollectFragmentPositionRunnable implements Runnable {
	final MyCollectFragment_ fragment;
	final int index;
	
	public CollectFragmentPositionRunnable(MyCollectFragment_ fragment, int index) {
		this.fragment = fragment;
		this.index = index;
	}
	
	@Override
	public void run() {
		MyCollectFragment_.callSuperAdjustListHeight(fragment, index);
	}
}
