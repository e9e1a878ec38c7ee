package unnamed;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.model.LatLng;
import com.garvimex.lovehouse.ui.map.BaseBaiduFragment;

/**
 * Finishes map setup once the Baidu map reports it has loaded. Listeners are attached only from
 * this point.
 */
public class MapLoadedCallback implements BaiduMap.OnMapLoadedCallback {
    final BaseBaiduFragment fragment;

    public MapLoadedCallback(BaseBaiduFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMapLoaded() {
        // The arrow views are set first; then the viewport box and the bottom/middle bounds are
        // computed from the loaded map.
        fragment.mapHelper.setArrowViews(fragment.directionLeft, fragment.directionTop, fragment.directionRight, fragment.directionBottom);
        fragment.mapHelper.computeBounds();
        fragment.mapHelper.computeBottomBounds();
        fragment.baiduMap.setOnMapStatusChangeListener(fragment.mapStatusChangeListener);
        fragment.baiduMap.setOnMarkerClickListener(fragment.markManager);
        fragment.baiduMap.setOnMapClickListener(BaseBaiduFragment.getMapClickListener(fragment));
        // The status is cached per business type. With none cached, the map's default status is
        // saved so later loads restore it.
        MapStatus status = MapStatusCache.getStatus(fragment.getBusinessType());
        //地图已经有缓存状态
        if (status != null) {
            LatLng latLng = new LatLng(status.target.latitude, status.target.longitude);
            fragment.mapHelper.animateToZoom(latLng, status.zoom, false);
        } else {
            //无缓存中心点信息 保存默认的
            MapStatusCache.saveStatus(fragment.getBusinessType(), fragment.baiduMap.getMapStatus());
        }

        //延迟显示标记物 提高体验
        BaseBaiduFragment.getMainHandler(fragment).sendEmptyMessageDelayed(1000, 400);

        //启动或者复位定位
        if (!LocationState.getInstance().isLocationActive()) {
            // Location is not active: the locating flag is cleared and location is started fresh.
            LocationState.getInstance().setLocating(false);
            fragment.locationManager.start();
        } else {
            // Location is already active: includeLevel is cleared after 600 ms, the last fix is
            // drawn from the cache and location is stopped.
            BaseBaiduFragment.getMainHandler(fragment).postDelayed(new MapLoadedResetRunnable(this), 600);
            fragment.locationManager.showCachedLocation();
            fragment.locationManager.stop();
        }
    }
}
