/*
 * A Runnable that keeps a fragment and an InitInfoResponse. When run, it passes both to
 * LandlordCommissionFragment_.invokeShowInitInfo, so the display step can be queued and executed
 * later.
 */
package unnamed;

import com.garvimex.lovehouse.bean.mine.InitInfoResponse;
import com.garvimex.lovehouse.ui.housingtrust.enturst.LandlordCommissionFragment_;

public class LandlordCommissionInitInfoRunnable implements Runnable {
	private LandlordCommissionFragment_ fragment;
	private InitInfoResponse response;

	public LandlordCommissionInitInfoRunnable(LandlordCommissionFragment_ fragment,
			InitInfoResponse response) {
		this.fragment = fragment;
		this.response = response;

	}

	@Override
	public void run() {
		LandlordCommissionFragment_.invokeShowInitInfo(fragment, response);
	}

}
