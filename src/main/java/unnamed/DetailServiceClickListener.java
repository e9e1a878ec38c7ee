/*
 * Click handler for the customer-service control on the entrust detail screen. The
 * mine_mine_service event is logged on every tap. Only taps that ClickGuard does not treat as too
 * fast go on to log the detail-specific event and ask the fragment to call the service number held
 * in UserSession.
 */
package unnamed;

import android.view.View;

import com.garvimex.lovehouse.ui.housingtrust.manager.EntrustDetailFragment;

public class DetailServiceClickListener implements View.OnClickListener {
    final EntrustDetailFragment fragment;

    public DetailServiceClickListener(EntrustDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        AnalyticsHelper.getInstance().onEvent("mine_mine_service");
        // Fast repeat taps stop here, so they never place a second call.
        if (!ClickGuard.isFastClick()) {
            AnalyticsHelper.getInstance().onEvent("entrust_detail_customer_service_click");
            String customerPhone = UserSession.getInstance().getCustomerPhone();
            fragment.callPhone(customerPhone);
        }
    }
}
