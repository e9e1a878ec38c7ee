/*
 * Applies a city picked from a spinner to the activity's shared locationJson, writes that JSON to
 * a cache text file, then queues message 0 on the activity's handler one second later. The
 * position indexes both the switch and cityNames, so the array order must match the spinner's
 * entries. Positions 1 and 2 read their data from CityManager and also update the current city and
 * the saved map target. Positions 3 and 4 use fixed values, and position 0 clears the city.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.baidu.mapapi.model.LatLng;
import com.garvimex.lovehouse.bean.city.CityDBItem;
import com.garvimex.lovehouse.bean.city.CityManager;
import com.garvimex.lovehouse.ui.setting.ChangeLocationActivity;

import org.json.JSONException;

public class ChangeLocationCitySelectListener implements AdapterView.OnItemSelectedListener {
    final ChangeLocationActivity activity;
    final String[] cityNames;

    public ChangeLocationCitySelectListener(ChangeLocationActivity changeLocationActivity, String[] strings) {
        activity = changeLocationActivity;
        cityNames = strings;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // These start empty, so position 0 writes empty CITYCODE, LAT and LON. A position above 4
        // leaves CITY as it was but still writes those three keys empty.
        String code = "";
        String lon = "";
        String lat = "";
        try {
            switch (position) {
                case 0:
                    activity.locationJson.put("CITY", "");
                    code = "";
                    lon = "";
                    lat = "";
                    break;
                case 1:
                    CityDBItem beijing = CityManager.getInstance(activity).getCityItem(cityNames[position]);
                    activity.locationJson.put("CITY", beijing.getCityName());
                    code = "" + beijing.getProvinceId();
                    lon = beijing.getCityLon();
                    lat = beijing.getCityLat();
                    // The coordinate strings must parse as doubles, and LatLng takes latitude
                    // first, then longitude.
                    LatLng bjTarget = new LatLng(Double.valueOf(lat), Double.valueOf(lon));
                    CityManager.getInstance(activity).setCurrentCity(beijing.getProvinceId());
                    TargetPointStore.saveTarget(bjTarget, beijing.getLevel());
                    break;
                case 2:
                    CityDBItem shanghai = CityManager.getInstance(activity).getCityItem(cityNames[position]);
                    activity.locationJson.put("CITY", shanghai.getCityName());
                    code = "" + shanghai.getProvinceId();
                    lon = shanghai.getCityLon();
                    lat = shanghai.getCityLat();
                    LatLng shTarget = new LatLng(Double.valueOf(lat), Double.valueOf(lon));
                    TargetPointStore.saveTarget(shTarget, shanghai.getLevel());
                    CityManager.getInstance(activity).setCurrentCity(shanghai.getProvinceId());
                    break;
                case 3:
                    activity.locationJson.put("CITY", cityNames[position]);
                    // Example: position 3 puts cityNames[3] in CITY and writes CITYCODE 25 with
                    // these fixed coordinates, without touching CityManager or the saved target.
                    code = "25";
                    lon = "118.80222";
                    lat = "32.066783";
                    break;
                case 4:
                    activity.locationJson.put("CITY", cityNames[position]);
                    code = "20";
                    lon = "113.27373";
                    lat = "23.141585";
                    break;
            }
            // Runs after whichever case matched, so any selection that gets here overwrites these
            // three keys.
            activity.locationJson.put("CITYCODE", code);
            activity.locationJson.put("LAT", lat);
            activity.locationJson.put("LON", lon);
        } catch (JSONException e) {
            //Do nothing
        }
        //把json写入文件
        StorageUtils.writeTextFile(StorageUtils.INTERNAL_CACHE_DIR, "city_debug.txt", activity.locationJson.toString());
        // Queued even if a JSONException was swallowed above, so the follow-up message fires once
        // per selection.
        ChangeLocationActivity.getHandler(activity).sendEmptyMessageDelayed(0, 1000);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        //Do nothing
    }

}
