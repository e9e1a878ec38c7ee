/*
 * Item click listener that forwards taps on the rent list's rows to the fragment, which opens the
 * matching house detail. The listener keeps no state apart from the fragment.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.garvimex.lovehouse.ui.map.RentOverListFragment;

public class RentOverItemClickListener implements AdapterView.OnItemClickListener {

    final RentOverListFragment fragment;

    public RentOverItemClickListener(RentOverListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Passes the raw adapter position to requestOpenHouseDetail and ignores the row id.
     */
    @Override
    public void onItemClick(AdapterView<?> adapter, View view, int position,
            long id) {
        RentOverListFragment.requestOpenHouseDetail(fragment, position);
    }

}
