package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.garvimex.lovehouse.ui.map.SalesOverListFragment;

public class SalesOverItemClickListener implements AdapterView.OnItemClickListener {

    final SalesOverListFragment fragment;

    public SalesOverItemClickListener(SalesOverListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Passes the raw adapter position to openHouseDetailFor and ignores the row id.
     */
    @Override
    public void onItemClick(AdapterView<?> adapter, View view, int position,
            long id) {
        SalesOverListFragment.openHouseDetailFor(fragment, position);
    }

}
