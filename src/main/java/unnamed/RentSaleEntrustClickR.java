/*
 * A click listener that forwards each click to the fragment's onCityTipClick, regardless of which
 * view fired it.
 */
package unnamed;

import android.view.View;

import com.garvimex.lovehouse.ui.housingtrust.enturst.RentSaleEntrustFragment_;

public class RentSaleEntrustClickR implements View.OnClickListener {

	private RentSaleEntrustFragment_ fragment;
	
	public RentSaleEntrustClickR(RentSaleEntrustFragment_ fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {

		fragment.onCityTipClick();
	}

}
