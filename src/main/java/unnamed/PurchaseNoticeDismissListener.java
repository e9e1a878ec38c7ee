/*
 * Popup dismiss listener bound to the purchase notice activity; onDismiss has an empty body, so
 * dismissing the popup runs nothing here.
 */
package unnamed;

import android.widget.PopupWindow;

import com.garvimex.lovehouse.ui.personal.PurchaseNoticeActivity;

public class PurchaseNoticeDismissListener implements PopupWindow.OnDismissListener {
	final PurchaseNoticeActivity activity;
	
	public PurchaseNoticeDismissListener(PurchaseNoticeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onDismiss() {
		
	}
}
