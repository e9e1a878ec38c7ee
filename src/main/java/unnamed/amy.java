package unnamed;

import com.garvimex.lovehouse.ui.map.BusinessMapFragment_;

/**
 * Runs the base switchTab with the index captured when posted.
 */
public class amy implements Runnable {

    final BusinessMapFragment_ fragment;
    final int index;

    public amy(BusinessMapFragment_ fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void run() {
        BusinessMapFragment_.invokeSuperPostIndex(fragment, index);
    }
}
