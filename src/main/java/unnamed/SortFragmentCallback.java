/*
 * Result callback for the sort screen: success does nothing, while cancel clears the header
 * selection with -1 and calls fadeView with false on the sort shade view.
 */
package unnamed;

import com.quanoza.framework.app.SuperFragment;
import com.garvimex.lovehouse.ui.BusinessListFragment;

public class SortFragmentCallback implements SuperFragment.ResultListener {

    final BusinessListFragment fragment;

    public SortFragmentCallback(BusinessListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object object) {
    }

    @Override
    public void onCancel() {
        this.fragment.headerSortView.selectSort(-1);
        BusinessListPresenter.fadeView(this.fragment.headerSortShadeView, false);
    }
}
