package unnamed;

import com.garvimex.lovehouse.ui.housingtrust.enturst.RentSaleEntrustFragment_;

/**
 * Forwards every click to onCompoundsAddressClick. It ignores the clicked view, so one instance
 * can serve several views.
 */
public class RentSaleEntrustSubEstateClickListener implements android.view.View.OnClickListener {
    final RentSaleEntrustFragment_ fragment;

    public RentSaleEntrustSubEstateClickListener(RentSaleEntrustFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(android.view.View view) {
        fragment.onCompoundsAddressClick();
    }
}
