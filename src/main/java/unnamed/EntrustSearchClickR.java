/*
 * A click listener that forwards each click to onClearClicked of the fragment given at
 * construction. The clicked view is ignored.
 */
package unnamed;

import android.view.View;

import com.garvimex.lovehouse.ui.housingtrust.enturst.EntrustSearchFragment_;

public class EntrustSearchClickR implements View.OnClickListener {

	private EntrustSearchFragment_ fragment;

	public EntrustSearchClickR(EntrustSearchFragment_ fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.onClearClicked();
	}

}
