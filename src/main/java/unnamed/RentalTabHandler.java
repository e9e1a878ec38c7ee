/*
 * Handler for the fragment's queued messages: 33 and 34 select the rent and sale tabs, 35 reloads
 * filter params for the current city's name, and other codes do nothing.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.garvimex.lovehouse.bean.city.CityManager;
import com.garvimex.lovehouse.ui.rental.RentalTabMainFragment;

public class RentalTabHandler extends Handler {

    final RentalTabMainFragment fragment;

    public RentalTabHandler(RentalTabMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // Messages that arrive after the fragment has lost its activity are dropped, since case 35
        // needs the activity to reach CityManager.
        if (fragment.getActivity() == null) {
            return;
        }
        super.handleMessage(msg);
        switch (msg.what) {
            case 33:
                RentalTabMainFragment.selectTabFromTag(fragment, "tab_rent_tag");
                break;
            case 34:
                RentalTabMainFragment.selectTabFromTag(fragment, "tab_sale_tag");
                break;
            case 35:
                fragment.loadFilterParams(CityManager
                        .getInstance(fragment.getActivity()).getCurrentCity()
                        .getCityName());
                break;
        }
    }

}
