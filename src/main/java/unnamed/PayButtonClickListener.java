/*
 * Forwards each click to the online pay activity's onPayMethodMoreClicked and keeps no state of
 * its own.
 */
package unnamed;

import android.view.View;

import com.garvimex.lovehouse.ui.order.OnlinePayActivity_;

public class PayButtonClickListener implements View.OnClickListener {

	final OnlinePayActivity_ activity;
	
	public PayButtonClickListener(OnlinePayActivity_ onlinePayActivity) {
		activity = onlinePayActivity;
	}
	
	@Override
	public void onClick(View v) {
		 activity.onPayMethodMoreClicked();
	}

}
