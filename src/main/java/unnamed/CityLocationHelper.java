package unnamed;

import android.content.Context;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;

/**
 * The entrust home's location listener: a MapLocationListener, so it matches a fix to the
 * supported cities and offers the switch through showCityChangeDialog with its LocationCallback.
 */
public class CityLocationHelper extends MapLocationListener {

    public CityLocationHelper(Context context, BaiduMap map, LocationClient client) {
        super(context, map, client);
    }
}
