package unnamed;

import com.garvimex.lovehouse.bean.checking.HouseBaseModel;
import com.garvimex.lovehouse.ui.map.SalesOverListFragment_;

import java.util.List;

/**
 * Runs the base showHouses. The list is held by reference, not copied.
 */
public class SalesOverListSetListTask implements Runnable {

    final SalesOverListFragment_ fragment;
    final List<HouseBaseModel> houses;

    public SalesOverListSetListTask(SalesOverListFragment_ fragment, List<HouseBaseModel> houses) {
        this.fragment = fragment;
        this.houses = houses;
    }

    @Override
    public void run() {
        SalesOverListFragment_.callSuperShowHouses(fragment, houses);
    }
}
