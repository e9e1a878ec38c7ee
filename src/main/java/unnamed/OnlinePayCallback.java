/*
 * Handles payment results for the online pay screen. Pay modes 51 and 52 report success or
 * cancellation through BasePay. A success in any mode closes the screen with a result, while a
 * cancel leaves it open.
 */
package unnamed;

import com.garvimex.lovehouse.common.iwjwpay.PayPresenter;
import com.garvimex.lovehouse.ui.order.OnlinePayActivity;

public class OnlinePayCallback implements PayPresenter.PayListener {
	final OnlinePayActivity activity;

	public OnlinePayCallback(OnlinePayActivity onlinePayActivity) {
		activity = onlinePayActivity;
	}

	@Override
	public void onPaySuccess() {
		switch (OnlinePayActivity.getSelectedPayMode(activity)) {
		case 51:
		case 52:
			BasePay.reportWalletSuccess();

			break;
		}
		activity.finishWithResult();

	}

	@Override
	public void onPayCancel() {
		switch (OnlinePayActivity.getSelectedPayMode(activity)) {
		case 51:
		case 52:
			BasePay.reportWalletCancel();
			break;
		}
	}

	
}
