package unnamed;

import com.garvimex.lovehouse.ui.mine.SetCityFragment_;

/**
 * When run, refreshes the city list through SetCityFragment_.refreshCitiesOnUi.
 */
public class CityRefreshRunnable implements Runnable {
    final SetCityFragment_ fragment;

    public CityRefreshRunnable(SetCityFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        SetCityFragment_.refreshCitiesOnUi(fragment);
    }
}
