/*
 * A Runnable that holds a fragment and a SearchState callback. When run, it hands both to
 * EntrustSearchFragment_.callSuperSetResultListener, so that call can be queued and run later on
 * whichever thread executes it.
 */
package unnamed;

import com.garvimex.lovehouse.ui.housingtrust.enturst.EntrustSearchFragment;
import com.garvimex.lovehouse.ui.housingtrust.enturst.EntrustSearchFragment_;

public class EntrustSearchResultRunnable implements Runnable {
	private EntrustSearchFragment_ fragment;
	private EntrustSearchFragment.SearchState callback;
	
	public EntrustSearchResultRunnable(EntrustSearchFragment_ fragment,EntrustSearchFragment.SearchState callback){
		this.fragment = fragment;
		this.callback = callback;
		
	}

	@Override
	public void run() {
		EntrustSearchFragment_.callSuperSetResultListener(fragment, callback);
	}

}
