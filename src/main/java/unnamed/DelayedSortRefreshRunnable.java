/*
 * When run, fades the business map fragment's sort shade view, passing true; PopupDismissListener
 * passes false.
 */
package unnamed;

import com.garvimex.lovehouse.ui.map.BusinessMapFragment;

public class DelayedSortRefreshRunnable implements Runnable {
    final BusinessMapFragment fragment;

    public DelayedSortRefreshRunnable(BusinessMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        BusinessSelectPresenter.fadeView(BusinessMapFragment.getSortShadeView(fragment), true);
    }
}
