/*
 * Runs tab switches and a filter reload for the main fragment from queued messages. A what of 33
 * selects the rent tag, 34 the sale tag, and 35 reloads filter params for CityManager's current
 * city.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.garvimex.lovehouse.bean.city.CityManager;
import com.garvimex.lovehouse.ui.secdhandhousing.SecdHouseTabMainFragment;

public class SecdHouseTabHandler extends Handler {
    final SecdHouseTabMainFragment fragment;

    public SecdHouseTabHandler(SecdHouseTabMainFragment secdHouseTabMainFragment) {
        fragment = secdHouseTabMainFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // Messages that arrive after the fragment has lost its activity are dropped, which also
        // keeps a null context out of CityManager.
        if (fragment.getActivity() != null) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 33:
                    //租房
                    SecdHouseTabMainFragment.selectTabFor(fragment, "tab_rent_tag");
                    break;
                case 34:
                    //二手房
                    SecdHouseTabMainFragment.selectTabFor(fragment, "tab_sale_tag");
                    break;
                case 35:
                    final String targetCity = CityManager.getInstance(fragment.getActivity()).getCurrentCity().getCityName();
                    fragment.loadFilterParams(targetCity);
                    break;
            }
        }

    }
}
