/*
 * When the sort popup closes by any means, clears the header selection with -1 and calls fadeView
 * with false on the sort shade view, the same reset as a cancelled sort.
 */
package unnamed;

import android.widget.PopupWindow;

import com.garvimex.lovehouse.ui.BusinessListFragment;

public class SortPopupDismissListener implements PopupWindow.OnDismissListener {

    final BusinessListFragment fragment;

    public SortPopupDismissListener(BusinessListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        this.fragment.headerSortView.selectSort(-1);
        BusinessListPresenter.fadeView(this.fragment.headerSortShadeView, false);
    }
}
