/*
 * Click listener that asks the fragment to call the phone number held in the user session.
 */
package unnamed;

import android.view.View;

import com.garvimex.lovehouse.ui.housingtrust.enturst.RentSellEntrustSubmitFragment;

public class RentSellSubmitClickListener implements View.OnClickListener {
    final RentSellEntrustSubmitFragment fragment;

    public RentSellSubmitClickListener(RentSellEntrustSubmitFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // ClickGuard.isFastClick filters rapid repeat taps; the call starts only when it returns
        // false.
        if (!ClickGuard.isFastClick()) {
            this.fragment.callPhone(UserSession.getInstance().getPhone());
        }
    }
}
