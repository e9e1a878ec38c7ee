package unnamed;

import com.garvimex.lovehouse.ui.map.BusinessMapFragment_;

/**
 * Runs the base showMapResult with the result captured when posted.
 */
public class amx implements Runnable {

    final BusinessMapFragment_ fragment;
    final Object result;

    public amx(BusinessMapFragment_ fragment, Object result) {
        this.fragment = fragment;
        this.result = result;
    }

    @Override
    public void run() {
        BusinessMapFragment_.invokeSuperPostData(fragment, result);
    }
}
