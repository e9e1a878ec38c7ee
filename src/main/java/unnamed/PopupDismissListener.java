package unnamed;

import android.widget.PopupWindow;

import com.garvimex.lovehouse.ui.map.BusinessMapFragment;

/**
 * On popup dismiss, clears the header sort selection with -1 and fades the sort shade out by
 * passing false.
 */
public class PopupDismissListener implements PopupWindow.OnDismissListener {
    final BusinessMapFragment fragment;

    public PopupDismissListener(BusinessMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        BusinessMapFragment.getHeaderSortView(fragment).selectSort(-1);
        BusinessSelectPresenter.fadeView(BusinessMapFragment.getSortShadeView(fragment), false);
    }
}
