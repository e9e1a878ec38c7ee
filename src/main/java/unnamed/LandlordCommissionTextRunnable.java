/*
 * A Runnable that captures a fragment and the string field subway. When run, it passes both to
 * LandlordCommissionFragment_.invokeUpdateCity, so the call can be deferred.
 */
package unnamed;

import com.garvimex.lovehouse.ui.housingtrust.enturst.LandlordCommissionFragment_;

public class LandlordCommissionTextRunnable implements Runnable {
	private LandlordCommissionFragment_ fragment;
	private String subway;

	public LandlordCommissionTextRunnable(LandlordCommissionFragment_ fragment,
			String subway) {
		this.fragment = fragment;
		this.subway = subway;

	}

	@Override
	public void run() {
		LandlordCommissionFragment_.invokeUpdateCity(fragment, subway);
	}

}
