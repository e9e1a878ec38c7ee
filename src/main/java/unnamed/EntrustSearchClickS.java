/*
 * A click listener that forwards each click to onCallClicked of the fragment given at
 * construction. The clicked view is ignored.
 */
package unnamed;

import android.view.View;

import com.garvimex.lovehouse.ui.housingtrust.enturst.EntrustSearchFragment_;

public class EntrustSearchClickS implements View.OnClickListener {

	private EntrustSearchFragment_ fragment;

	public EntrustSearchClickS(EntrustSearchFragment_ fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.onCallClicked();
	}

}
