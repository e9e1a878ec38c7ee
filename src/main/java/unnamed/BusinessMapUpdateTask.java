/*
 * Runnable that holds a fragment and an object, kept by reference, and passes both to
 * invokeSuperPostData when run.
 */
package unnamed;

import com.garvimex.lovehouse.ui.map.BusinessMapFragment_;

public class BusinessMapUpdateTask implements Runnable {

    final BusinessMapFragment_ fragment;
    final Object value;

    public BusinessMapUpdateTask(BusinessMapFragment_ fragment, Object value) {
        this.fragment = fragment;
        this.value = value;
    }

    @Override
    public void run() {
        BusinessMapFragment_.invokeSuperPostData(fragment, value);
    }

}
