/*
 * Fills the offline map screen's city fields from a tapped hot-city row. The record at the same
 * position in the activity's hot city records supplies the city id, written as text, and the city
 * name.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.baidu.mapapi.map.offline.MKOLSearchRecord;
import com.garvimex.lovehouse.ui.map.OfflineMapManagerActivity;

public class OfflineCityListClickListener implements AdapterView.OnItemClickListener {

    final OfflineMapManagerActivity activity;

    public OfflineCityListClickListener(OfflineMapManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapter, View view, int position,
            long id) {
        // position indexes the hot city records directly, so the list has to show them in that
        // same order.
        MKOLSearchRecord o = (MKOLSearchRecord) OfflineMapManagerActivity.getHotCityRecords(activity).get(position);
        OfflineMapManagerActivity.getCityIdText(activity).setText("" + o.cityID);
        OfflineMapManagerActivity.getCityInput(activity).setText(o.cityName);
    }

}
