/*
 * Forwards each click to the online pay activity's onPayNowClicked, holding only a reference to
 * that activity.
 */
package unnamed;

import android.view.View;

import com.garvimex.lovehouse.ui.order.OnlinePayActivity_;

public class SecondaryButtonClickListener implements View.OnClickListener {
	final OnlinePayActivity_ activity;

	public SecondaryButtonClickListener(OnlinePayActivity_ onlinePayActivity) {
		activity = onlinePayActivity;
		
	}

	@Override
	public void onClick(View v) {
		activity.onPayNowClicked();

	}

}
