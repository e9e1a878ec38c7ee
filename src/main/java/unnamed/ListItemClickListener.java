/*
 * Opens the house detail for a tapped list row unless ClickGuard reports a click that came too
 * fast; on sale lists it also logs the sale_list_touch analytics event.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.garvimex.lovehouse.ui.BusinessListFragment;

public class ListItemClickListener implements AdapterView.OnItemClickListener {

    final BusinessListFragment fragment;

    public ListItemClickListener(BusinessListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!ClickGuard.isFastClick()) {
            BusinessListFragment.openHouseDetail(this.fragment, position);
            if (this.fragment.isSale()) {
                AnalyticsHelper.getInstance().onEvent("sale_list_touch");
            }
        }
    }
}
