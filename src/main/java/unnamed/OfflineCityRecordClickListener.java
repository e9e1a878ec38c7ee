package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.baidu.mapapi.map.offline.MKOLSearchRecord;
import com.garvimex.lovehouse.ui.map.OfflineMapManagerActivity;

/**
 * Fills the offline map screen's city fields from a tapped row of the offline city list. The
 * record at the same position in the activity's offline city records supplies the city id and the
 * city name.
 */
public class OfflineCityRecordClickListener implements AdapterView.OnItemClickListener {

    final OfflineMapManagerActivity activity;

    public OfflineCityRecordClickListener(OfflineMapManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapter, View view, int position,
            long id) {
        MKOLSearchRecord o = (MKOLSearchRecord) OfflineMapManagerActivity.getOfflineCityRecords(activity).get(position);
        // Concatenation turns the int cityID into a String for setText.
        OfflineMapManagerActivity.getCityIdText(activity).setText("" + o.cityID);
        OfflineMapManagerActivity.getCityInput(activity).setText(o.cityName);
    }

}
