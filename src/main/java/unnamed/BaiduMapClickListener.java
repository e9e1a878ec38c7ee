/*
 * Closes the open info window whenever the user taps an empty spot on the map; a tap on a map POI
 * returns false and does nothing else here.
 */
package unnamed;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.model.LatLng;
import com.garvimex.lovehouse.ui.house.AreaDetailBaiMapActivity;

/**
 * 百度地图点击事件
 */
public class BaiduMapClickListener implements BaiduMap.OnMapClickListener {

    public BaiduMapClickListener(AreaDetailBaiMapActivity activity){
        this.activity = activity;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        AreaDetailBaiMapActivity.getBaiduMap(activity).hideInfoWindow();//隐藏气泡
    }

    @Override
    public boolean onMapPoiClick(MapPoi mapPoi) {
        return false;
    }

    private AreaDetailBaiMapActivity activity;

}
