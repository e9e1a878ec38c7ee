/*
 * Wraps the fragment so its city refresh can be handed off as a Runnable and run later; the
 * fragment is captured once at construction.
 */
package unnamed;

import com.garvimex.lovehouse.ui.mine.SetCityFragment_;

/**
 * When run, refreshes the city list through SetCityFragment_.callSuperRefreshCities.
 */
public class CityRefreshRunnable implements Runnable {
    final SetCityFragment_ fragment;

    public CityRefreshRunnable(SetCityFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        SetCityFragment_.callSuperRefreshCities(fragment);
    }
}
