package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.ui.personal.AppointAreaActivity;

/**
 * Shared by the area list and the plate list: an area row shows that area's plates, a plate row
 * asks to confirm the plate.
 */
public class AreaItemClickListener implements AdapterView.OnItemClickListener {
    final AppointAreaActivity activity;

    public AreaItemClickListener(AppointAreaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.area_list:
                activity.onAreaSelected(position);
                break;
            case R.id.plate_list:
                activity.onPlateSelected(position);
                break;
        }
    }
}
