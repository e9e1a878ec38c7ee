/*
 * Defers a callSuperShowToast call: the text is captured when the object is built and passed
 * unchanged, with the fragment, when run executes.
 */
package unnamed;

import com.garvimex.lovehouse.ui.personal.MyCollectFragment_;

public class CollectFragmentStringRunnable implements Runnable {
	final MyCollectFragment_ fragment;
	final String text;
	
	public CollectFragmentStringRunnable(MyCollectFragment_ fragment, String text) {
		this.fragment = fragment;
		this.text = text;
	}
	
	@Override
	public void run() {
		MyCollectFragment_.callSuperShowToast(fragment, text);
	}
}
