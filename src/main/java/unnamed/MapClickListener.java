package unnamed;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.model.LatLng;
import com.garvimex.lovehouse.ui.map.BaseBaiduFragment;

/**
 * Map taps refresh and show the map; if the last load failed, the failure flag is cleared before
 * refreshData so one tap triggers one retry.
 */
public class MapClickListener implements BaiduMap.OnMapClickListener {
    final BaseBaiduFragment fragment;

    public MapClickListener(BaseBaiduFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        fragment.onMapRefresh();
        fragment.showMap();
        if (fragment.loadFailed) {
            fragment.loadFailed = false;
            fragment.refreshData();
        }
    }

    @Override
    public boolean onMapPoiClick(MapPoi mapPoi) {
        // Returning false leaves POI taps to the map's default handling.
        return false;
    }
}
