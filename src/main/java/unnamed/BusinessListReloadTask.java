/*
 * Captures a fragment, a flag and a text so that callShowErrorWithoutRetry runs with those values
 * whenever this Runnable is executed.
 */
package unnamed;

import com.garvimex.lovehouse.ui.BusinessListFragment_;

public class BusinessListReloadTask implements Runnable {

    final BusinessListFragment_ fragment;

    final boolean flag;

    final String text;

    public BusinessListReloadTask(BusinessListFragment_ fragment, boolean flag, String text) {
        this.fragment = fragment;
        this.flag = flag;
        this.text = text;
    }

    @Override
    public void run() {
        BusinessListFragment_.callShowErrorWithoutRetry(this.fragment, this.flag, this.text);
    }
}
