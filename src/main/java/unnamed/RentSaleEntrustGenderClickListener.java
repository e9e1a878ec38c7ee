/*
 * Click listener bound to one fragment at construction; every click, whatever its view, is passed
 * on to that fragment's onGenderClick with no arguments.
 */
package unnamed;

import com.garvimex.lovehouse.ui.housingtrust.enturst.RentSaleEntrustFragment_;

public class RentSaleEntrustGenderClickListener implements android.view.View.OnClickListener {
    final RentSaleEntrustFragment_ fragment;

    public RentSaleEntrustGenderClickListener(RentSaleEntrustFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(android.view.View view) {
        fragment.onGenderClick();
    }
}
