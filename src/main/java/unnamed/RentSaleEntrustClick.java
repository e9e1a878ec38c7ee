/*
 * A click listener that ignores clicks ClickGuard reports as too fast. Otherwise it asks the
 * fragment to call the mobile number from UserSession.
 */
package unnamed;

import android.view.View;

import com.garvimex.lovehouse.ui.housingtrust.enturst.RentSaleEntrustFragment;

public class RentSaleEntrustClick implements View.OnClickListener {

	private RentSaleEntrustFragment fragment;
	
	public RentSaleEntrustClick(RentSaleEntrustFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (ClickGuard.isFastClick()) {
			
		}else{
			fragment.callPhone(UserSession.getInstance().getMobile());
		}
	}

}
