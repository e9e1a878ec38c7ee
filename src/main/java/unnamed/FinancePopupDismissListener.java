package unnamed;

import android.widget.PopupWindow;

import com.garvimex.lovehouse.ui.personal.FinanceBannerActivity;

/**
 * The finance page's city drop-down closing needs nothing more, as on the purchase-notice page
 * (PurchaseNoticeDismissListener). The activity is kept but not read.
 */
public class FinancePopupDismissListener implements PopupWindow.OnDismissListener {

    final FinanceBannerActivity activity;

    public FinancePopupDismissListener(FinanceBannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
    }
}
