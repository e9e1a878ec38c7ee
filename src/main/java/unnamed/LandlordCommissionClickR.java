/*
 * A click listener that forwards each click to the fragment's onRentHouseClick and ignores which
 * view was clicked.
 */
package unnamed;

import android.view.View;

import com.garvimex.lovehouse.ui.housingtrust.enturst.LandlordCommissionFragment_;

public class LandlordCommissionClickR implements View.OnClickListener {

	private LandlordCommissionFragment_ fragment;

	public LandlordCommissionClickR(LandlordCommissionFragment_ fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		
		fragment.onRentHouseClick();

	}

}
