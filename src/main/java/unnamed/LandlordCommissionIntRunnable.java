/*
 * A Runnable that captures a fragment and a city id. When run, it passes both to
 * LandlordCommissionFragment_.invokeOnEntrustSuccess, so that call can be queued for later.
 */
package unnamed;

import com.garvimex.lovehouse.ui.housingtrust.enturst.LandlordCommissionFragment_;

public class LandlordCommissionIntRunnable implements Runnable {
	private LandlordCommissionFragment_ fragment;
	private int cityId;

	public LandlordCommissionIntRunnable(LandlordCommissionFragment_ fragment,
			int cityId) {
		this.fragment = fragment;
		this.cityId = cityId;

	}

	@Override
	public void run() {
		LandlordCommissionFragment_.invokeOnEntrustSuccess(fragment, cityId);
	}

}
