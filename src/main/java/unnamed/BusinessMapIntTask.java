/*
 * Runnable that holds a fragment and an int fixed at construction, and passes both to
 * invokeSuperPostIndex when run.
 */
package unnamed;

import com.garvimex.lovehouse.ui.map.BusinessMapFragment_;

public class BusinessMapIntTask implements Runnable {

    final BusinessMapFragment_ fragment;
    final int value;

    public BusinessMapIntTask(BusinessMapFragment_ fragment, int value) {
        this.fragment = fragment;
        this.value = value;
    }

    @Override
    public void run() {
        BusinessMapFragment_.invokeSuperPostIndex(fragment, value);
    }

}
