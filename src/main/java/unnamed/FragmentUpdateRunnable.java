package unnamed;

import com.garvimex.lovehouse.ui.map.BaseBaiduFragment;

/**
 * When run, asks the map fragment to load its search marks.
 */
public class FragmentUpdateRunnable implements Runnable {
    final BaseBaiduFragment fragment;

    public FragmentUpdateRunnable(BaseBaiduFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.loadSearchMarks();
    }
}
