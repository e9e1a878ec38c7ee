package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.garvimex.lovehouse.ui.map.SalesOverListFragment;

/**
 * Item click listener that forwards taps on the sales list's rows to the fragment, which opens the
 * matching house detail. The listener keeps no state apart from the fragment.
 */
public class SalesOverItemClickListener implements AdapterView.OnItemClickListener {

    final SalesOverListFragment fragment;

    public SalesOverItemClickListener(SalesOverListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Passes the raw adapter position to accessOpenHouseDetail and ignores the row id.
     */
    @Override
    public void onItemClick(AdapterView<?> adapter, View view, int position,
            long id) {
        SalesOverListFragment.accessOpenHouseDetail(fragment, position);
    }

}
