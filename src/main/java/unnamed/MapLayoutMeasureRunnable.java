/*
 * Records the top title view's on-screen y as the show offset and its measured height as the hide
 * offset; both read 0 before the view has been laid out.
 */
package unnamed;

import com.garvimex.lovehouse.ui.map.BusinessMapFragment;

public class MapLayoutMeasureRunnable implements Runnable {
    final BusinessMapFragment fragment;

    public MapLayoutMeasureRunnable(BusinessMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        int[] location = new int[2];
        BusinessMapFragment.getTopTitleView(this.fragment).getLocationOnScreen(location);
        BusinessMapFragment.setShowOffset(this.fragment, location[1]);
        BusinessMapFragment.setHideOffset(this.fragment, BusinessMapFragment.getTopTitleView(this.fragment).getMeasuredHeight());
    }
}
