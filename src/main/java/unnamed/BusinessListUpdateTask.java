/*
 * Captures a flag and a text so that the fragment's callShowError runs with exactly those values
 * whenever this Runnable is executed.
 */
package unnamed;

import com.garvimex.lovehouse.ui.BusinessListFragment_;

public class BusinessListUpdateTask implements Runnable {

    final BusinessListFragment_ fragment;

    final boolean flag;

    final String text;

    public BusinessListUpdateTask(BusinessListFragment_ fragment, boolean flag, String text) {
        this.fragment = fragment;
        this.flag = flag;
        this.text = text;
    }

    @Override
    public void run() {
        BusinessListFragment_.callShowError(this.fragment, this.flag, this.text);
    }
}
