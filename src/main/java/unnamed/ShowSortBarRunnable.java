/*
 * When run, calls BusinessListPresenter.fadeView on the fragment's header sort shade view with
 * true; the popup dismiss and sort cancel paths pass false.
 */
package unnamed;

import com.garvimex.lovehouse.ui.BusinessListFragment;

public class ShowSortBarRunnable implements Runnable {

    final BusinessListFragment fragment;

    public ShowSortBarRunnable(BusinessListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        BusinessListPresenter.fadeView(this.fragment.headerSortShadeView, true);
    }
}
