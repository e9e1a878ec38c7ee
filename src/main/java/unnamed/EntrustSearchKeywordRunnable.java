/*
 * A Runnable that captures a fragment and a keyword at construction. When run, it passes both to
 * EntrustSearchFragment_.callSuperShowResults, so the call can be queued and executed later.
 */
package unnamed;

import com.garvimex.lovehouse.ui.housingtrust.enturst.EntrustSearchFragment_;

public class EntrustSearchKeywordRunnable implements Runnable {
	private EntrustSearchFragment_ fragment;
	private String keyword;
	
	public EntrustSearchKeywordRunnable(EntrustSearchFragment_ fragment,String keyword){
		this.fragment = fragment;
		this.keyword = keyword;
		
	}

	@Override
	public void run() {
		EntrustSearchFragment_.callSuperShowResults(fragment, keyword);
	}

}
