/*
 * A click listener that forwards each click to onBackClicked of the fragment it was built with,
 * whatever view fired it.
 */
package unnamed;

import android.view.View;

import com.garvimex.lovehouse.ui.housingtrust.enturst.EntrustSearchFragment_;

public class EntrustSearchClickQ implements View.OnClickListener {
	
	private EntrustSearchFragment_ fragment;
	
	public EntrustSearchClickQ(EntrustSearchFragment_ fragment){
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		fragment.onBackClicked();
	}

}
