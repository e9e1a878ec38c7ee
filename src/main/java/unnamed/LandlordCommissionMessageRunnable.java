/*
 * A Runnable that captures a fragment and a message string. When run, it hands both to
 * LandlordCommissionFragment_.invokeShowErrorDialog, so the dialog call can run later.
 */
package unnamed;

import com.garvimex.lovehouse.ui.housingtrust.enturst.LandlordCommissionFragment_;

public class LandlordCommissionMessageRunnable implements Runnable {
	private LandlordCommissionFragment_ fragment;
	private String message;

	public LandlordCommissionMessageRunnable(LandlordCommissionFragment_ fragment,
			String message) {
		this.fragment = fragment;
		this.message = message;

	}

	@Override
	public void run() {
		LandlordCommissionFragment_.invokeShowErrorDialog(fragment, message);
	}

}
