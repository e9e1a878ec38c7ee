package unnamed;

import com.garvimex.lovehouse.ui.map.SubWayFragment_;

/**
 * Runs the base showSubwayList on the main thread.
 */
public class SubWayShowListTask implements Runnable {

    final SubWayFragment_ fragment;

    public SubWayShowListTask(SubWayFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        SubWayFragment_.callSuperShowSubwayList(fragment);
    }
}
