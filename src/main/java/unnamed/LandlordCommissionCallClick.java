/*
 * A click listener that does nothing if ClickGuard flags a fast repeat click. Otherwise it logs
 * the click_entrust_tel analytics event and asks the fragment to call the mobile number from the
 * current UserSession.
 */
package unnamed;

import android.view.View;

import com.garvimex.lovehouse.ui.housingtrust.enturst.LandlordCommissionFragment;

public class LandlordCommissionCallClick implements View.OnClickListener {

    private LandlordCommissionFragment fragment;

    public LandlordCommissionCallClick(LandlordCommissionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        if (ClickGuard.isFastClick()) {

        } else {
            AnalyticsHelper.getInstance().onEvent("click_entrust_tel");
            fragment.callPhone(UserSession.getInstance().getMobile());
        }

    }

}
