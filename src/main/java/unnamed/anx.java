package unnamed;

import com.garvimex.lovehouse.bean.checking.HouseBaseModel;
import com.garvimex.lovehouse.ui.map.RentOverListFragment_;

import java.util.List;

/**
 * Runs the base showHouses; the list is held by reference, not copied.
 */
public class anx implements Runnable {

    final RentOverListFragment_ fragment;
    final List<HouseBaseModel> houses;

    public anx(RentOverListFragment_ fragment, List<HouseBaseModel> houses) {
        this.fragment = fragment;
        this.houses = houses;
    }

    @Override
    public void run() {
        RentOverListFragment_.invokeSuperShowHouseList(fragment, houses);
    }
}
