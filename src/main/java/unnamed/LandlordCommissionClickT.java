/*
 * A click listener that forwards each click to the fragment's onSelectCityClick and ignores which
 * view was clicked.
 */
package unnamed;

import android.view.View;

import com.garvimex.lovehouse.ui.housingtrust.enturst.LandlordCommissionFragment_;

public class LandlordCommissionClickT implements View.OnClickListener {

	private LandlordCommissionFragment_ fragment;

	public LandlordCommissionClickT(LandlordCommissionFragment_ fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {

		fragment.onSelectCityClick();

	}

}
