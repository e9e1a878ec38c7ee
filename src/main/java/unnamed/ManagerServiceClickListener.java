/*
 * Click handler for customer service on the entrust manager screen. Taps that ClickGuard treats as
 * too fast do nothing. Other taps log an analytics event and ask the fragment to call the service
 * number from UserSession.
 */
package unnamed;

import android.view.View;

import com.garvimex.lovehouse.ui.housingtrust.manager.EntrustManagerFragment;

public class ManagerServiceClickListener implements View.OnClickListener {
    final EntrustManagerFragment fragment;

    public ManagerServiceClickListener(EntrustManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (!ClickGuard.isFastClick()) {
            AnalyticsHelper.getInstance().onEvent("entrust_manager_customer_service_click");
            String customerPhone = UserSession.getInstance().getCustomerPhone();
            fragment.callPhone(customerPhone);
        }
    }
}
