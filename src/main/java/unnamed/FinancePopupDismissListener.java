package unnamed;

import android.widget.PopupWindow;

import com.garvimex.lovehouse.ui.personal.FinanceBannerActivity;

/**
 * When the finance page's city drop-down closes, its title goes back to the unselected state,
 * as the map header does when its sort popup closes.
 */
public class FinancePopupDismissListener implements PopupWindow.OnDismissListener {

    final FinanceBannerActivity activity;

    public FinancePopupDismissListener(FinanceBannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        FinanceBannerActivity.getTitleLayout(activity).setSelected(false);
    }
}
