/*
 * Result listener for the business map's sort panel. A success result does nothing, while a cancel
 * undoes the sort state on screen.
 */
package unnamed;

import com.quanoza.framework.app.SuperFragment;
import com.garvimex.lovehouse.ui.map.BusinessMapFragment;

public class BusinessMapCallback implements SuperFragment.ResultListener {

    final BusinessMapFragment fragment;
    
    public BusinessMapCallback(BusinessMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object result) {}

    @Override
    public void onCancel() {
        // Passes -1 as the sort index, then fades the sort shade view with the false flag.
        BusinessMapFragment.getHeaderSortView(fragment).selectSort(-1);

        BusinessSelectPresenter.fadeView(BusinessMapFragment.getSortShadeView(fragment), false);
    }

}
