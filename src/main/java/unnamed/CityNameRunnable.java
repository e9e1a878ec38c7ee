/*
 * Holds a fragment and a name so the toast call can be deferred as a Runnable; both are captured
 * once and run() reads them unchanged.
 */
package unnamed;

import com.garvimex.lovehouse.ui.mine.SetCityFragment_;

/**
 * When run, shows the captured name through SetCityFragment_.callSuperShowToast.
 */
public class CityNameRunnable implements Runnable {
    final SetCityFragment_ fragment;
    final String name;

    public CityNameRunnable(SetCityFragment_ fragment, String name) {
        this.fragment = fragment;
        this.name = name;
    }

    @Override
    public void run() {
        SetCityFragment_.callSuperShowToast(fragment, name);
    }
}
