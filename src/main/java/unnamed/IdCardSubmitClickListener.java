/*
 * Forwards each tap to the ID card result activity's onNextClick and keeps no state of its own.
 */
package unnamed;

import android.view.View;

import com.garvimex.lovehouse.ui.order.IDCardResultActivity_;

public class IdCardSubmitClickListener implements View.OnClickListener {
	final IDCardResultActivity_ activity;

	public IdCardSubmitClickListener(IDCardResultActivity_ idCardResultActivity) {
		this.activity = idCardResultActivity;
	}

	@Override
	public void onClick(View v) {
		activity.onNextClick();
	}

}
